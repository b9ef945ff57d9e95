/*
 * Drives phone number verification: verifyCode puts up a progress dialog and hands the request to
 * VerifyCodeServer, together with a VerifyCodeHandler holding this logic, the mode, the number and
 * the dialog. The tasks in VerifyCodeTasks read those fields to report a Result and to close the
 * dialog.
 */
package com.tencent.mm.plugin.appbrand.phonenumber

import android.app.ProgressDialog
import android.content.Context
import com.wuhanrt.wx.R

class PhoneNumberAddLogic(private val context: Context, val onResult: (Result) -> Unit) {
    /**
     * FAILED comes from VerifyCodeFailureTask, which has no reply to judge; the other three are
     * read from a reply's status.
     */
    enum class Result { CODE_SENT, VERIFIED, REFUSED, FAILED }

    /** isCheck false asks the server to send a code to the mobile; true checks the code typed. */
    fun verifyCode(mobile: String, isCheck: Boolean, code: String?) {
        // The dialog goes to the handler so that VerifyCodeFinishTask can dismiss it; nothing here
        // dismisses it.
        val progressDialog = ProgressDialog.show(context, null, context.getString(R.string.phone_verifying))
        VerifyCodeServer.request(mobile, isCheck, code, VerifyCodeHandler(this, isCheck, mobile, progressDialog))
    }

    companion object {
        const val TAG = "MicroMsg.PhoneNumberAddLogic"
    }
}
