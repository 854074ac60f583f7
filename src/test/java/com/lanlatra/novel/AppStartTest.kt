package com.lanlatra.novel

import android.widget.TextView
import com.abcxs.xiaoshuo.R
import com.lanlatra.novel.ui.SplashActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstRunShowsConsentAndAgreeingRecordsIt() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("consent dialog shown on first run", dialog)
        assertTrue(dialog.isShowing)
        val content = dialog.findViewById<TextView>(R.id.tv_content).text.toString()
        assertTrue(content.contains("《用户服务协议》"))

        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(!dialog.isShowing)
        assertEquals(1, MMKV.defaultMMKV().decodeInt("user_agreement", 0))
    }
}
