/*
 * A document web view that installs its own web client and a preview chrome client. The client
 * logs page start and finish times against PageTimer.startTime. It routes requests to a local
 * resource interceptor when local diffing is on. It drops load and HTTP errors, and cancels SSL
 * errors caused by user-installed certificates. Everything else goes to the parent client.
 */
package com.tencent.wework.wedoc.views

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.wework.common.views.WwWebView

import unnamed.CertificateChecker
import unnamed.DocFeature
import unnamed.Logger
import unnamed.PageTimer
import unnamed.ResourceInterceptor

class TcntDocWebView(context: Context?, attributeSet: AttributeSet?) : DocPreviewWebView(context, attributeSet) {
    override fun init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Removes the JavaScript interface registered under this name on API 11 and later.
            removeJavascriptInterface("searchBoxJavaBridge_")
        }

        setWebViewClient(TcntWebViewClient())
        setWebChromeClient(PreviewChromeClient())
    }

    inner class TcntWebViewClient : PreviewWebViewClient() {
        private var startTime: Long = 0

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            startTime = System.currentTimeMillis()

            // The logged value is milliseconds since PageTimer.startTime, not since the startTime
            // field set above.
            Logger.d("TcntDocWebView", "tcntdoc page start   ", System.currentTimeMillis() - PageTimer.startTime)
        }

        /**
         * The body is empty, so load errors get no handling from this client.
         */
        override fun onReceivedError(webView: WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceError) {
        }

        /**
         * The body is empty, so HTTP error responses get no handling from this client.
         */
        override fun onReceivedHttpError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceResponse: WebResourceResponse?) {
        }

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            try {
                val url = request.url.toString()
                Logger.d("TcntDocWebView", "tcntdoc request url ", url)
                // Requests are intercepted only when DocFeature.localDiff is on, the URL lacks the
                // "ignorlocaldiff=true" marker and the cache is not offline. Otherwise null lets
                // the WebView load the request normally.
                return if (DocFeature.localDiff && !url.contains("ignorlocaldiff=true") && !DocFeature.cache.isOffline()) {
                    // If view is not a WwWebView, the cast throws, and the catch below returns
                    // null.
                    ResourceInterceptor.shared.provider().intercept(view as WwWebView, request)
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger.e( "TcntDocWebView", "shouldInterceptRequest error:", e)
                // Any failure falls back to a normal load instead of propagating out of the
                // request callback.
                return null
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            Logger.d("TcntDocWebView", "tcntdoc page finish   ", System.currentTimeMillis() - PageTimer.startTime)
        }

        /**
         * A user-installed certificate cancels the load. Any other certificate, or an exception
         * thrown during the check, falls through to the parent client's handling.
         */
        override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
            try {
                // Certificates the user installed on the device are refused
                if (CertificateChecker.isUserCertificate(sslError.certificate)) {
                    Logger.d("TcntDocWebView","onReceivedSslError refuse user Certificate, url: ", webView.url)
                    sslErrorHandler.cancel()
                    return
                }
            } catch (e:Exception) {
                Logger.e("TcntDocWebView","error onReceivedSslError use user Certificate", e)
            }

            super.onReceivedSslError(webView, sslErrorHandler, sslError)
        }
    }
}
