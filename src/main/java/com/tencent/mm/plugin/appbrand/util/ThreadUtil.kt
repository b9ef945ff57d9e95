/*
 * Runs a task on the main thread: at once when already there, otherwise posted to run later.
 */
package com.tencent.mm.plugin.appbrand.util

import android.os.Looper
import com.tencent.mm.sdk.platformtools.MMHandlerThread

object ThreadUtil {
    fun runOnUiThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else MMHandlerThread.postToMainThread(task)
    }
}
