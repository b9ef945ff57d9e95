/*
 * Bridges phone call state to native audio code. addTelephoneObserver stores a native audio device
 * manager handle and creates one shared listener and monitor. Each call-state callback forwards
 * that handle to onInterruptionBegan, or to onInterruptionEnded 2000 ms after a call ends. All
 * state is static, so one observer serves the whole process, and removeTelephoneObserver drops
 * everything so a later add rebuilds it.
 */
package com.tencent.xcast.audio;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import unnamed.PhoneStatusMonitor;

/**
 * Telephone interrupt observer
 * 来电打断观察者
 */
public class TelephoneObserver {

    private static PhoneStatusMonitor mPhoneStatusMonitor;
    private static PhoneStatusMonitor.Listener mPhoneStatusListener;
    private static boolean  mPhoneInterruptFlag;//记录是否被来电打断
    /**
     * Read when each callback runs, so a later add with a new handle also redirects end
     * notifications that are already pending.
     */
    static long             nativeAudioDeviceManager;

    public static boolean getPhoneInterruptFlag() { return mPhoneInterruptFlag;}
    public static void resetPhoneInterruptFlag() {mPhoneInterruptFlag = false;}

    public static void addTelephoneObserver(Context context, long nativeAudioDeviceManager){
        TelephoneObserver.nativeAudioDeviceManager = nativeAudioDeviceManager;
        if (mPhoneStatusListener == null) {
            mPhoneStatusListener = new MyPhoneStatusListener();
        }

        // An existing monitor is kept, so a repeated add changes only the handle and flag, not the
        // context.
        if (mPhoneStatusMonitor == null) {
            mPhoneStatusMonitor = new PhoneStatusMonitor(context, mPhoneStatusListener);
        }

        mPhoneInterruptFlag = false;
    }

    public static void removeTelephoneObserver(){
        mPhoneInterruptFlag = false;
        if (mPhoneStatusMonitor != null) {
            mPhoneStatusMonitor.uninit();
            mPhoneStatusMonitor = null;
        }
        mPhoneStatusListener = null;
    }

    static class MyPhoneStatusListener implements PhoneStatusMonitor.Listener{

        private MyPhoneStatusListener() {}

        public void onCallStateChanged(boolean isCalling) {

            Log.w("MyPhoneStatusListener", "onCallStateChanged, isCalling:" + isCalling);
            if (isCalling) {
                onInterruptionBegan(nativeAudioDeviceManager);
                // Stays true after the call ends; only resetPhoneInterruptFlag, add or remove
                // clear it.
                mPhoneInterruptFlag = true;
            } else {
                //通话结束后延迟2秒通知打断结束
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        onInterruptionEnded(nativeAudioDeviceManager);
                    }
                }, 2000);
            }
        }
    }


    private static native void onInterruptionBegan(long audioDeviceManager);
    static native void onInterruptionEnded(long audioDeviceManager);


}
