package unnamed

import com.tencent.wework.login.api.IAccount
import com.tencent.wework.wedoc.utils.SetCookieCallback
import kotlin.jvm.internal.Ref

class DocInfo(val sid: String?, val skey: String?)

fun interface DocReadyListener {
    fun onReady(url: String)
}

interface DocHost {
    val tag: String

    fun attach(info: DocInfo, st: String)
}

/** Exchanges the login st for a document; SetCookieCallback sets its cookies, then tells the listener. */
class CookieSetup(val host: DocHost, val docInfo: DocInfo?, val readyListener: DocReadyListener?) {
    val cookieRef = Ref.ObjectRef<String>()

    fun setCookie(url: String) {
        cookieRef.element = url
        IAccount.get().exchangeSt(SetCookieCallback(this))
    }
}
