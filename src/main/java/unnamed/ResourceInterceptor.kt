/*
 * Answers web requests from files under the app's files dir. The request's host and path pick the
 * file, and a found file is returned with a type guessed from its name. A missing file returns
 * null.
 */
package unnamed

import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.wework.common.views.WwWebView
import java.io.File
import java.net.URLConnection

/** Answers document requests from the resources held locally, in files/wedoc/HOST/PATH. */
class ResourceInterceptor private constructor() {
    fun provider() = LocalResources

    object LocalResources {
        fun intercept(view: WwWebView, request: WebResourceRequest): WebResourceResponse? {
            // A request to host h for path /p/a.html reads files/wedoc/h/p/a.html.
            val file = File(view.context.filesDir, "wedoc/${request.url.host}${request.url.path}")
            // Directories and missing files give null, so the web view fetches from the network.
            if (!file.isFile) return null
            // An unknown extension falls back to the generic binary type.
            val mimeType = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            // The encoding is left null, and the stream stays open for the web view to read.
            return WebResourceResponse(mimeType, null, file.inputStream())
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only instance.
         */
        val shared = ResourceInterceptor()
    }
}
