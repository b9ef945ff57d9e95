/*
 * Runs after the login keys have been exchanged, then writes the session cookies that the web
 * document page needs for the owner's URL. A nonzero error code is only logged. On success the
 * cookie store is cleared, then the account vid, the hex-encoded st and any sid or skey from the
 * owner's docInfo are written as cookies. The docInfo and st are then handed to the host. The
 * ready listener fires last, whether the exchange succeeded or not.
 */
package com.tencent.wework.wedoc.utils

import com.tencent.smtt.sdk.CookieManager
import com.tencent.wework.login.api.IAccount
import com.tencent.weworklocal.foundation.model.pb.Common
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys

import unnamed.CookieSetup
import unnamed.CookieUtil
import unnamed.Logger
import unnamed.StringUtil

class SetCookieCallback(private val owner: CookieSetup) : Function3<Int, WwLoginKeys.LoginKeys?, Common.UserInfo?, Unit> {
    override fun invoke(errorCode: Int, loginKeys: WwLoginKeys.LoginKeys?, userInfo: Common.UserInfo?)  {
        if (errorCode != 0) {
            Logger.e(owner.host.tag, "ww exchangeSt fail:$errorCode")
        } else {
            // Clears every cookie in the store, not only the ones for this URL, so that only the
            // values written below remain.
            CookieManager.getInstance().removeAllCookie()
            Logger.i(owner.host.tag, "ww exchangeSt success")
            var st = ""
            if (loginKeys != null) {
                // The raw st bytes become a hex string. If loginKeys is null, st keeps its empty
                // default.
                st = StringUtil.bytes2HexString(loginKeys.st)
            }

            CookieUtil.setCookie(owner.url, "wwapp.vid=${IAccount.get().currentVid}")
            CookieUtil.setCookie(owner.url, "wwapp.st=$st")
            CookieUtil.setCookie(owner.url, "curUin=${IAccount.get().currentVid}")
            CookieUtil.setCookie(owner.url, "docsuin=${IAccount.get().currentVid}")
            CookieUtil.setCookie(owner.url, "tdoc_vid=${IAccount.get().currentVid}")
            // If docInfo is null, no sid or skey cookies are written and host.attach is skipped.
            // Each of sid and skey is written under three cookie names, and only when it is
            // non-empty.
            owner.docInfo?.let { info ->
                if (!info.sid.isNullOrEmpty()) {
                    CookieUtil.setCookie(owner.url, "docSid=${info.sid}")
                    CookieUtil.setCookie(owner.url, "docsid=${info.sid}")
                    CookieUtil.setCookie(owner.url, "tdoc_sid=${info.sid}")
                }
                if (!info.skey.isNullOrEmpty()) {
                    CookieUtil.setCookie(owner.url, "tdoc_skey=${info.skey}")
                    CookieUtil.setCookie(owner.url, "docSkey=${info.skey}")
                    CookieUtil.setCookie(owner.url, "docskey=${info.skey}")
                }

                owner.host.attach(info, st)
            }
        }

        // Runs on both branches, so whatever waits for the URL goes ahead even after a failed
        // exchange.
        owner.readyListener?.onReady(owner.url)
    }
}
