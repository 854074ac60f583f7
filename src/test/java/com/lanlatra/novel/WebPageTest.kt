package com.lanlatra.novel

import android.view.View
import android.widget.TextView
import com.lanlatra.modules.webbrowser.ui.WebBrowserActivity
import com.lanlatra.novel.agreement.AgreementDialog
import com.lanlatra.novel.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.text.Spanned
import android.text.style.ClickableSpan

/** The consent dialog's agreement link opens the web page on the server's agreement page. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Test
    fun theAgreementLinkOpensTheWebPageOnTheServersPage() {
        TestServer.server
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        awaitMain { ShadowDialog.getLatestDialog() is AgreementDialog }
        val text = ArrayList<View>().also {
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, "用户服务协议", View.FIND_VIEWS_WITH_TEXT)
        }.first() as TextView
        val spanned = text.text as Spanned
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java).first().onClick(text)
        val page = Robolectric.buildActivity(WebBrowserActivity::class.java, awaitStarted(splash)).setup().get()
        val url = page.intent.getStringExtra("url")!!
        assertTrue(url, url.contains("/website/agreement.html"))
        assertEquals(url, shadowOf(page.findViewById<android.webkit.WebView>(com.lanlatra.novel.modules_index.R.id.wv_web)).lastLoadedUrl)
    }
}
