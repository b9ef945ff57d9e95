/*
 * Plain message holders; each banner field may be null.
 */
package com.tencent.weworklocal.foundation.model.pb

object Common {
    class UserInfo
}

object WwLoginKeys {
    class LoginKeys(val st: ByteArray)
}

object Corpinfo {
    class WeDocBanner(val wedocBannerIcon: String?, val wedocBannerTitleUpdateNotice: String?, val wedocBannerUrl: String?)
}
