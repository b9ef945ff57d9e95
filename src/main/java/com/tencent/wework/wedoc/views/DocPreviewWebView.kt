/*
 * A document web view: openDoc records the start time, then lets CookieSetup arrange the cookies
 * and call back with the URL to load. The private host is what CookieSetup is given, and its
 * attach stores the doc info and st on this view.
 */
package com.tencent.wework.wedoc.views

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.wework.common.views.WwWebView
import unnamed.CookieSetup
import unnamed.DocHost
import unnamed.DocInfo
import unnamed.PageTimer

open class DocPreviewWebView(context: Context?, attributeSet: AttributeSet?) : WwWebView(context, attributeSet) {
    var docInfo: DocInfo? = null
    var st = ""

    private val host = object : DocHost {
        override val tag = "DocPreviewWebView"

        override fun attach(info: DocInfo, st: String) {
            docInfo = info
            // Qualified because the parameter st hides the view's field.
            this@DocPreviewWebView.st = st
        }
    }

    init {
        // Runs after host and the fields are set, but before any subclass's properties, so an
        // override of init cannot use those yet.
        init()
    }

    open fun init() {
        setWebViewClient(PreviewWebViewClient())
        setWebChromeClient(PreviewChromeClient())
    }

    fun openDoc(url: String, info: DocInfo?) {
        PageTimer.startTime = System.currentTimeMillis()
        // The URL is loaded only when the ready listener is called, not here.
        CookieSetup(host, info) { loadUrl(it) }.setCookie(url)
    }
}

open class PreviewWebViewClient : WebViewClient()

open class PreviewChromeClient : WebChromeClient()
