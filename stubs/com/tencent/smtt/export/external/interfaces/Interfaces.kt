// Stand-in for the X5 browser SDK's request, response and error types (see com.tencent.smtt.sdk).
package com.tencent.smtt.export.external.interfaces

import android.net.Uri
import android.net.http.SslCertificate
import java.io.InputStream

interface WebResourceRequest {
    val url: Uri
}

class WebResourceResponse(val mimeType: String, val encoding: String?, val data: InputStream)

interface WebResourceError

interface SslError {
    val certificate: SslCertificate
}

interface SslErrorHandler {
    fun proceed()

    fun cancel()
}
