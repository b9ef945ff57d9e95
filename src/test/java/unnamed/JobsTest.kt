/*
 * Robolectric checks for container tasks, phone code verification, document cookies, locally
 * answered document requests, SSL errors, the top bar badge, the document banner and calls
 * interrupting audio. Some of the work runs off the main thread, so idleUntil keeps idling the
 * main looper until a condition holds.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.net.http.SslCertificate
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.TextView
import com.tencent.mm.plugin.appbrand.phonenumber.PhoneNumberAddLogic
import com.tencent.mm.plugin.appbrand.phonenumber.PhoneNumberAddLogic.Result
import com.tencent.mm.plugin.appbrand.phonenumber.VerifyCodeServer
import com.tencent.mm.plugin.appbrand.utils.TaskToFrontActivity
import com.tencent.mm.plugin.appbrand.utils.TaskToFrontActivity0
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.wedoc.view.DocTopbarView
import com.tencent.wework.wedoc.view.WeDocListBannerView
import com.tencent.wework.wedoc.view.floatview.WeDocFloatIcon
import com.tencent.wework.wedoc.views.TcntDocWebView
import com.tencent.weworklocal.foundation.model.pb.Corpinfo.WeDocBanner
import com.tencent.xcast.audio.AudioEngine
import com.tencent.xcast.audio.TelephoneObserver
import com.wuhanrt.wx.R
import java.io.File
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    /**
     * A plain started activity used as context; it is no container.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idleUntil(condition: () -> Boolean) {
        // Up to 500 rounds with 10 ms sleeps, about five seconds, idling the main looper each time
        // so posted results get delivered.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun containerTasksComeToFront() {
        for (n in 0..4) {
            val container = Robolectric.buildActivity(Class.forName("com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity$n") as Class<Activity>).setup().get()
            // Container n must map to TaskToFrontActivity n.
            assertEquals("com.tencent.mm.plugin.appbrand.utils.TaskToFrontActivity$n", TaskToFrontActivity.findTaskAffinity(container)!!.name)
        }
        // Started on its own, the front activity is finishing by the end of setup.
        assertTrue(Robolectric.buildActivity(TaskToFrontActivity0::class.java).setup().get().isFinishing)
        // An activity that is no container has no match.
        assertNull(TaskToFrontActivity.findTaskAffinity(activity))
    }

    @Test
    fun verifiesAPhoneNumberByTheCodeSent() {
        val results = ArrayList<Result>()
        val logic = PhoneNumberAddLogic(activity) { results += it }
        val verify = { mobile: String, isCheck: Boolean, code: String? ->
            logic.verifyCode(mobile, isCheck, code)
            idleUntil { results.size == 1 && !ShadowDialog.getLatestDialog().isShowing }
            results.removeAt(0)
        }
        // Asking for a code, isCheck false, reports CODE_SENT.
        assertEquals(Result.CODE_SENT, verify("13800000000", false, null))
        // A wrong code is a refusal.
        assertEquals(Result.REFUSED, verify("13800000000", true, "x"))
        // The code held in the test server's inbox for that number is verified.
        assertEquals(Result.VERIFIED, verify("13800000000", true, VerifyCodeServer.smsInbox["13800000000"]))
        // A malformed number ends in FAILED, not REFUSED.
        assertEquals(Result.FAILED, verify("no number", false, null))
    }

    @Test
    fun openingADocSetsItsCookiesForTheSignedInUser() {
        val url = "https://example.com/doc/1"
        val web = TcntDocWebView(activity, null)
        // The signed-in user's vid goes into the vid cookie.
        IAccount.get().currentVid = 42
        web.openDoc(url, DocInfo("s1", "k1"))
        val cookies = CookieManager.getInstance().getCookie(url)
        // Both the st kept on the view and the doc info's sid and skey become cookies for the URL.
        for (cookie in listOf("wwapp.vid=42", "wwapp.st=${web.st}", "docsid=s1", "docskey=k1")) assertTrue(cookies, cookies.contains(cookie))
        // Each open yields a 32-character st.
        assertEquals(32, web.st.length)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        CookieManager.getInstance().removeAllCookies(null)
        IAccount.get().currentVid = 0
        web.openDoc("$url?2", DocInfo("s1", "k1"))
        // With vid 0 no cookie is set for the URL, yet the document still loads.
        assertNull(CookieManager.getInstance().getCookie(url))
        assertEquals("$url?2", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun docRequestsAreAnsweredLocallyOnlyWhenAllowed() {
        // Placed as ResourceInterceptor expects: wedoc, then host, then path, under filesDir.
        File(activity.filesDir, "wedoc/example.com/doc.html").apply { parentFile!!.mkdirs() }.writeText("<p>local</p>")
        val web = TcntDocWebView(activity, null)
        // True when the view loaded the URL itself; a locally answered request shows as loaded
        // data instead.
        val fromNetwork = { url: String -> web.loadUrl(url); shadowOf(web).lastLoadedUrl == url }
        assertFalse(fromNetwork("https://example.com/doc.html"))
        assertEquals("<p>local</p>", shadowOf(web).lastLoadDataWithBaseURL.data)
        // The ignorlocaldiff parameter skips the local copy.
        assertTrue(fromNetwork("https://example.com/doc.html?ignorlocaldiff=true"))
        DocFeature.cache.offline = true
        // Offline mode also goes to the network; each URL has its own fragment, so it cannot match
        // an earlier load.
        assertTrue(fromNetwork("https://example.com/doc.html#1"))
        DocFeature.cache.offline = false
        DocFeature.localDiff = false
        assertTrue(fromNetwork("https://example.com/doc.html#2"))
        // The flags are process-wide, so they are put back for other tests.
        DocFeature.localDiff = true
    }

    @Test
    fun sslErrorsOfOtherCertificatesAreCancelled() {
        val web = TcntDocWebView(activity, null)
        var answer = ""
        web.TcntWebViewClient().onReceivedSslError(web, object : SslErrorHandler {
            override fun proceed() { answer = "proceed" }
            override fun cancel() { answer = "cancel" }
        }, object : SslError {
            // A certificate built here is not in the device's CA store, so it is no user
            // certificate.
            override val certificate = SslCertificate("example.com", "Example CA", Date(), Date())
        })
        assertEquals("cancel", answer)
    }

    @Test
    fun topBarBadgeShowsTheCountUpTo99() {
        val bar = DocTopbarView(activity, Robolectric.buildAttributeSet().build())
        val badge = bar.findViewById<TextView>(R.id.top_bar_right_button1_text)
        bar.setTopbarRightBtn4RightTopText("5")
        assertEquals("5", badge.text.toString())
        bar.setTopbarRightBtn4RightTopText("120")
        // Counts over 99 show as 99: 120 shows 99.
        assertEquals("99", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)
        bar.setTopbarRightBtn4RightTopTextGone()
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun bannerShowsItsIconAndTitleAndOpensItsLink() {
        val file = File(activity.filesDir, "icon.png")
        // A 4 by 4 PNG in a file gives the banner a local icon URL.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val banner = WeDocListBannerView(activity)
        val icon = banner.findViewById<ImageView>(R.id.icon)
        banner.setBannerData(WeDocBanner("", "Title", "https://example.com/news"))
        // An empty icon URL keeps the placeholder resource.
        assertEquals(R.drawable.healthform_we_doc, shadowOf(icon.drawable).createdFromResId)
        banner.setBannerData(WeDocBanner(Uri.fromFile(file).toString(), "Title", "https://example.com/news"))
        // The bitmap loads on ImageHelper's thread, so the test waits until it replaces the
        // placeholder.
        idleUntil { icon.drawable is BitmapDrawable && shadowOf(icon.drawable).createdFromResId != R.drawable.healthform_we_doc }
        assertEquals("Title", banner.findViewById<TextView>(R.id.title).text.toString())
        banner.findViewById<View>(R.id.banner_root_view).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // Clicking the banner starts ACTION_VIEW on its link.
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://example.com/news"), opened.action to opened.data)
        // DisplayUtil reads AppContext.context, so these pass only once the app's AppContext has
        // been created.
        assertNotNull(DisplayUtil.getDrawable(WeDocFloatIcon.DOC.backgroundId))
        assertNotNull(DisplayUtil.getDrawable(WeDocFloatIcon.DOC.foregroundId))
    }

    @Test
    fun phoneCallsInterruptAudioUntilTheObserverIsRemoved() {
        val engine = AudioEngine(activity)
        val phone = shadowOf(activity.getSystemService(TelephonyManager::class.java))
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING)
        // Ringing sets the flag and interrupts the engine at once.
        assertTrue(TelephoneObserver.getPhoneInterruptFlag() && engine.isInterrupted(engine.audioDeviceManager))
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        // After the call ends, the interruption lasts 2000 ms of looper time: still on at 1999 ms,
        // off at 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
        assertTrue(engine.isInterrupted(engine.audioDeviceManager))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertFalse(engine.isInterrupted(engine.audioDeviceManager))
        // The flag stays set after the interruption ends.
        assertTrue(TelephoneObserver.getPhoneInterruptFlag())
        TelephoneObserver.removeTelephoneObserver()
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        // Once the observer is removed, the flag reads false and an off-hook call interrupts
        // nothing.
        assertFalse(TelephoneObserver.getPhoneInterruptFlag() || engine.isInterrupted(engine.audioDeviceManager))
    }
}
