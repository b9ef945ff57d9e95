// Stand-in for the Java side of the xcast native audio engine (libxcastaudio, built from
// xcastaudio.c beside this file): it makes an audio device manager and, as the engine does, has
// TelephoneObserver interrupt it during phone calls.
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
