/*
 * Three runnables that end a code request through its handler. A reply becomes a Result from its
 * status and the handler's mode, a failure becomes FAILED, and the finish task dismisses the
 * handler's progress dialog.
 */
package com.tencent.mm.plugin.appbrand.phonenumber

import com.tencent.mm.plugin.appbrand.phonenumber.PhoneNumberAddLogic.Result
import com.tencent.mm.protocal.protobuf.CheckVerifyCodeResp

/** Status 0: the code was sent, or the typed one matched; any other is the server's refusal. */
internal class VerifyCodeSuccessTask(private val handler: VerifyCodeHandler, private val resp: CheckVerifyCodeResp) : Runnable {
    override fun run() = handler.logic.onResult(
        when {
            // Status is tested first, so a check the server refuses reports REFUSED, not VERIFIED;
            // status 0 with isCheck false gives CODE_SENT.
            resp.status != 0 -> Result.REFUSED
            handler.isCheck -> Result.VERIFIED
            else -> Result.CODE_SENT
        }
    )
}

internal class VerifyCodeFailureTask(private val handler: VerifyCodeHandler) : Runnable {
    override fun run() = handler.logic.onResult(Result.FAILED)
}

internal class VerifyCodeFinishTask(private val handler: VerifyCodeHandler) : Runnable {
    override fun run() = handler.progressDialog.dismiss()
}
