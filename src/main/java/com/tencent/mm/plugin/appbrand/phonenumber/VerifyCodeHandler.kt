/*
 * Serves as a callback for a verify-code response: a non-null response is logged with its status
 * and handed to a success task, and null to a failure task, each posted to the main thread. A
 * finish task is then queued for the UI thread in either case.
 */
package com.tencent.mm.plugin.appbrand.phonenumber

import android.app.ProgressDialog
import com.tencent.mm.plugin.appbrand.util.ThreadUtil
import com.tencent.mm.protocal.protobuf.CheckVerifyCodeResp
import com.tencent.mm.sdk.platformtools.Log
import com.tencent.mm.sdk.platformtools.MMHandlerThread

internal class VerifyCodeHandler(val logic: PhoneNumberAddLogic, val isCheck: Boolean, val mobile: String, val progressDialog: ProgressDialog) : (CheckVerifyCodeResp?) -> Unit {

    override fun invoke(arg: CheckVerifyCodeResp?) {
        Log.i(PhoneNumberAddLogic.TAG, "verifyCode success:${arg != null}")
        if (arg != null) {
            Log.i(PhoneNumberAddLogic.TAG, "checkVerifyCode:%d", arg.status)
            MMHandlerThread.postToMainThread(VerifyCodeSuccessTask(this, arg))
        } else {
            MMHandlerThread.postToMainThread(VerifyCodeFailureTask(this))
        }
        // Reached on both branches, after the success or failure task has been posted.
        ThreadUtil.runOnUiThread(VerifyCodeFinishTask(this))
    }
}
