// Stand-in for the Java side of the native audio engine (libxcastaudio from xcastaudio.c): it
// makes an audio device manager and registers TelephoneObserver for it, as the engine does.
package com.tencent.xcast.audio

import android.content.Context

class AudioEngine(context: Context) {
    val audioDeviceManager = createAudioDeviceManager()

    init {
        TelephoneObserver.addTelephoneObserver(context, audioDeviceManager)
    }

    private external fun createAudioDeviceManager(): Long

    external fun isInterrupted(audioDeviceManager: Long): Boolean

    companion object {
        init {
            System.loadLibrary("xcastaudio")
        }
    }
}
