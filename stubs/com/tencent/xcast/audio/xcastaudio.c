/* Stand-in for the xcast native audio engine: an audio device manager that only keeps its
 * phone-call interruption state, and the two natives that TelephoneObserver declares. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct { jboolean interrupted; } AudioDeviceManager;

JNIEXPORT jlong JNICALL Java_com_tencent_xcast_audio_AudioEngine_createAudioDeviceManager(JNIEnv *env, jobject engine) {
    return (jlong) (intptr_t) calloc(1, sizeof(AudioDeviceManager));
}

JNIEXPORT jboolean JNICALL Java_com_tencent_xcast_audio_AudioEngine_isInterrupted(JNIEnv *env, jobject engine, jlong manager) {
    return ((AudioDeviceManager *) (intptr_t) manager)->interrupted;
}

JNIEXPORT void JNICALL Java_com_tencent_xcast_audio_TelephoneObserver_onInterruptionBegan(JNIEnv *env, jclass observer, jlong manager) {
    ((AudioDeviceManager *) (intptr_t) manager)->interrupted = JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_tencent_xcast_audio_TelephoneObserver_onInterruptionEnded(JNIEnv *env, jclass observer, jlong manager) {
    ((AudioDeviceManager *) (intptr_t) manager)->interrupted = JNI_FALSE;
}
