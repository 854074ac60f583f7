package com.lanlatra.novel

import android.os.Looper
import android.widget.TextView
import com.abcxs.xiaoshuo.R
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.ui.SplashActivity
import com.lanlatra.repository.bean.AppConfig
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        /** Before the Application starts, so that what it sends at start reaches the server. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    @Test
    fun firstRunShowsConsentAndAgreeingOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("consent dialog shown on first run", dialog)
        assertTrue(dialog.isShowing)
        val content = dialog.findViewById<TextView>(R.id.tv_content).text.toString()
        assertTrue(content.contains("《用户服务协议》"))

        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        val main = awaitStarted(splash)

        assertTrue(!dialog.isShowing)
        assertEquals(1, MMKV.defaultMMKV().decodeInt("user_agreement", 0))
        assertEquals(MainActivity::class.java.name, main.component!!.className)
    }

    @Test
    fun appStartReportsTheFirstBootToTheServer() {
        awaitMain { TestServer.server.reports().any { it.get("type")?.asString == "add" } }
    }

    @Test
    fun splashShowsAgainOnlyAfterALongTimeInTheBackground() {
        MMKV.defaultMMKV().encode("user_agreement", 1)
        // the background time from the config, shortened to one second
        val config = GsonProvider.getDefaultGson().fromJson(
            "{\"backgroundSplashSeconds\": 1, \"backgroundSplashEnabled\": true}", AppConfig::class.java
        )
        GlobalCache.getInstance().put(AppConfig::class.java, config)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()

        controller.pause().stop()
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull("no splash after a short while", nextScreen(main))

        controller.pause().stop()
        Thread.sleep(2_100)
        controller.restart().resume()
        val splash = awaitStarted(main)
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertTrue(splash.getBooleanExtra("direct_finish", false))
    }
}

/** The main screen asks for storage once at start; where the config forces it, a refusal holds the app. */
@RunWith(RobolectricTestRunner::class)
class StoragePermissionTest {
    private val storage = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

    @Test
    fun mainScreenAsksOnceAndGoesOnAfterARefusal() {
        prepareScreenTest()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(1001, request.requestCode)
        assertEquals(storage.toList(), request.requestedPermissions.toList())

        main.onRequestPermissionsResult(1001, storage, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        assertTrue(com.lanlatra.basic.startup.StartupHelper.isPermissionChecked)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun forcedPermissionRefusedKeepsTheDialogUntilTheAppIsClosed() {
        prepareScreenTest()
        GlobalCache.getInstance().put(com.lanlatra.novel.sharebean.PermissionsConfig::class.java, com.lanlatra.novel.sharebean.PermissionsConfig(true))
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertEquals(1000, shadowOf(main).lastRequestedPermission.requestCode)
            main.onRequestPermissionsResult(1000, storage, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            main.onBackPressed()
            assertTrue(!main.isFinishing && dialog.isShowing)

            dialog.findViewById<TextView>(android.R.id.button2).performClick()
            assertTrue(main.isFinishing)
        } finally {
            GlobalCache.getInstance().remove(com.lanlatra.novel.sharebean.PermissionsConfig::class.java)
        }
    }
}
