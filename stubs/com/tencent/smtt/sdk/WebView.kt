// Stand-in for the X5 browser SDK, handing on to android.webkit. Loading a URL drives the
// client: page started, the request through shouldInterceptRequest (an answer replaces the
// network's), page finished. The chrome client gets no callbacks here.
package com.tencent.smtt.sdk

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse

open class WebView(context: Context?, attrs: AttributeSet?) : android.webkit.WebView(context!!, attrs) {
    private var client = WebViewClient()

    fun setWebViewClient(client: WebViewClient) {
        this.client = client
    }

    /**
     * Ignores the chrome client, unlike the X5 SDK, whose WebView keeps it and calls it back.
     */
    fun setWebChromeClient(client: WebChromeClient) {}

    /**
     * Calls the client synchronously before returning, unlike the X5 SDK, whose callbacks arrive
     * as the page loads.
     */
    override fun loadUrl(url: String) {
        client.onPageStarted(this, url, null)
        val response = client.shouldInterceptRequest(this, object : WebResourceRequest {
            override val url: Uri = Uri.parse(url)
        })
        if (response == null) {
            super.loadUrl(url)
        } else {
            loadDataWithBaseURL(url, response.data.use { it.reader().readText() }, response.mimeType, response.encoding, url)
        }
        client.onPageFinished(this, url)
    }
}

open class WebViewClient {
    open fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}

    open fun onPageFinished(view: WebView?, url: String?) {}

    open fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {}

    open fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {}

    open fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? = null

    open fun onReceivedSslError(webView: WebView, handler: SslErrorHandler, error: SslError) = handler.cancel()
}

open class WebChromeClient

class CookieManager private constructor() {
    fun setCookie(url: String, value: String) = android.webkit.CookieManager.getInstance().setCookie(url, value)

    fun removeAllCookie() = android.webkit.CookieManager.getInstance().removeAllCookies(null)

    companion object {
        private val instance = CookieManager()

        fun getInstance() = instance
    }
}
