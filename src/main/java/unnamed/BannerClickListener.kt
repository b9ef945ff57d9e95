/*
 * Opens the banner's link through an ACTION_VIEW intent, started from the banner view's context.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import com.tencent.weworklocal.foundation.model.pb.Corpinfo

/** Opens the banner's link. */
class BannerClickListener(private val view: View, private val data: Corpinfo.WeDocBanner) : View.OnClickListener {
    override fun onClick(clicked: View?) {
        // A null link is passed as an empty string.
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(TextHelper.safeString(data.wedocBannerUrl))))
    }
}
