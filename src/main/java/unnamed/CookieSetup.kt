/*
 * Bundles what setting a document's cookies needs: a host, the doc info and a listener to be told
 * the URL. setCookie stores the URL and starts an st exchange, passing this object to the
 * callback.
 */
package unnamed

import com.tencent.wework.login.api.IAccount
import com.tencent.wework.wedoc.utils.SetCookieCallback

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
    lateinit var url: String

    fun setCookie(url: String) {
        // Stored before the exchange starts; url is lateinit, so reading it earlier throws.
        this.url = url
        IAccount.get().exchangeSt(SetCookieCallback(this))
    }
}
