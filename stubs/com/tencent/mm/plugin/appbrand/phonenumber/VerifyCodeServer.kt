// Stand-in for the verify-code server: a send issues a code into smsInbox (the user's SMS), a
// check compares; it answers on its own thread, null when a mobile is no phone number.
package com.tencent.mm.plugin.appbrand.phonenumber

import com.tencent.mm.protocal.protobuf.CheckVerifyCodeResp
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object VerifyCodeServer {
    const val WRONG_CODE = 1
    val smsInbox = ConcurrentHashMap<String, String>()
    private val issued = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()
    private val thread = Executors.newSingleThreadExecutor()

    fun request(mobile: String, isCheck: Boolean, code: String?, callback: (CheckVerifyCodeResp?) -> Unit) {
        thread.execute { callback(answer(mobile, isCheck, code)) }
    }

    private fun answer(mobile: String, isCheck: Boolean, code: String?): CheckVerifyCodeResp? {
        if (!mobile.matches(Regex("\\+?\\d{5,15}"))) return null
        if (isCheck) return CheckVerifyCodeResp(if (code != null && issued.remove(mobile, code)) 0 else WRONG_CODE)
        val newCode = "%06d".format(random.nextInt(1000000))
        issued[mobile] = newCode
        smsInbox[mobile] = newCode
        return CheckVerifyCodeResp(0)
    }
}
