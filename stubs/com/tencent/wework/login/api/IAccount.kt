// Stand-in for the sign-in service: currentVid is the signed-in user (0: nobody); the st exchange
// answers a fresh st for that user, or NOT_SIGNED_IN when nobody is signed in.
package com.tencent.wework.login.api

import com.tencent.weworklocal.foundation.model.pb.Common
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys
import java.security.SecureRandom

class IAccount private constructor() {
    var currentVid = 0L

    fun exchangeSt(callback: Function3<Int, WwLoginKeys.LoginKeys?, Common.UserInfo?, Unit>) {
        if (currentVid == 0L) {
            callback.invoke(NOT_SIGNED_IN, null, null)
        } else {
            callback.invoke(0, WwLoginKeys.LoginKeys(ByteArray(16).also(random::nextBytes)), Common.UserInfo())
        }
    }

    companion object {
        const val NOT_SIGNED_IN = -1
        private val random = SecureRandom()
        private val account = IAccount()

        fun get() = account
    }
}
