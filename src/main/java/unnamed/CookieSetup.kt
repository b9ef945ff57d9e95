package unnamed

import com.tencent.wework.login.api.IAccount
import com.tencent.wework.wedoc.utils.SetCookieCallback
import kotlin.jvm.internal.Ref

/** A document's session id and key, set as its cookies. */
class DocInfo(val sid: String?, val skey: String?)

fun interface DocReadyListener {
    fun onReady(url: String)
}

/** What a document opens in: tag names its log lines; attach gets the doc info and the login st. */
interface DocHost {
    val tag: String

    fun attach(info: DocInfo, st: String)
}

/** Exchanges the login st for a document's URL; SetCookieCallback sets the cookies, then tells the ready listener. */
class CookieSetup(val host: DocHost, val docInfo: DocInfo?, val readyListener: DocReadyListener?) {
    val cookieRef = Ref.ObjectRef<String>()

    fun setCookie(url: String) {
        cookieRef.element = url
        IAccount.get().exchangeSt(SetCookieCallback(this))
    }
}
