package com.lanlatra.novel.user

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.novel.TestServer
import com.lanlatra.novel.awaitMain
import com.lanlatra.novel.awaitStarted
import com.lanlatra.novel.feedback.LoginModel
import com.lanlatra.novel.feedback.ProfileRemoteApi
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules.user.ui.OneKeyLoginActivity
import com.lanlatra.novel.modules.user.ui.SettingActivity
import com.lanlatra.novel.modules.user.ui.UserInfoActivity
import com.lanlatra.novel.modules.user.ui.login.LoginDialog
import com.lanlatra.novel.modules_user.R
import com.lanlatra.novel.logIn
import com.lanlatra.novel.startOnTab
import com.lanlatra.novel.receive
import com.lanlatra.novel.sharebean.UserIndex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Sign-in by SMS code, the profile and logout, from the me tab, on the local server. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        main = startOnTab(com.lanlatra.novel.modules_index.R.id.rb_me)
    }

    private fun meTab(id: Int): View = main.findViewById(id)

    private fun <T : android.app.Activity> follow(id: Int, type: Class<T>): T {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        meTab(id).performClick()
        return Robolectric.buildActivity(type, awaitStarted(main)).setup().get()
    }

    @Test
    fun theRefusedOneKeySignInFallsBackToTheSmsDialogWhichLogsIn() {
        follow(com.lanlatra.novel.modules_index.R.id.bv_userinfo, OneKeyLoginActivity::class.java)
        awaitMain { (ShadowDialog.getLatestDialog() as? LoginDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val mobile = dialog.findViewById<EditText>(R.id.et_mobile)
        val code = dialog.findViewById<EditText>(R.id.et_vcode)

        dialog.findViewById<View>(R.id.tv_get_vcode).performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        mobile.setText("13900000077")
        dialog.findViewById<View>(R.id.tv_get_vcode).performClick()
        awaitMain { TestServer.server.smsCodeFor("13900000077") != null }
        val sent = TestServer.server.smsCodeFor("13900000077")
        awaitMain { dialog.findViewById<TextView>(R.id.tv_get_vcode).text.endsWith("s") }

        code.setText(if (sent == "0000") "1111" else "0000")
        dialog.findViewById<View>(R.id.tv_login).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertTrue(!User.isLogin())

        code.setText(sent)
        dialog.findViewById<View>(R.id.tv_login).performClick()
        awaitMain { User.isLogin() && !dialog.isShowing }
        awaitMain { (meTab(com.lanlatra.novel.modules_index.R.id.tv_user_id) as TextView).text == "ID:${User.getInstance().displayId}" }
        // the token goes with a later call that needs it
        assertEquals(User.getInstance().userInfo.nickname, receive<BaseResponse<UserIndex>> { ProfileRemoteApi().fetchUserInfo(it, true) }.value!!.data.nickname)
    }

    private fun chooseInDialog(text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().window!!.decorView.let { root ->
            ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        }
    }

    @Test
    fun theProfileSavesNicknameGenderAndACameraAvatarOnTheServerAndTheMeTabShowsTheNickname() {
        logIn("13900000078")
        val info = follow(com.lanlatra.novel.modules_index.R.id.bv_userinfo, UserInfoActivity::class.java)
        info.findViewById<EditText>(R.id.et_nickname).setText("新昵称")
        info.findViewById<View>(R.id.ll_gender).performClick()
        chooseInDialog("女")
        assertEquals("女", info.findViewById<TextView>(R.id.tv_gender).text)
        info.findViewById<View>(R.id.ll_avatar).performClick()
        chooseInDialog("拍照")
        // the camera app can only be handed a content uri, and writes the picture where it points
        val camera = shadowOf(info).nextStartedActivityForResult.intent
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", output.scheme)
        java.io.File(info.cacheDir, output.lastPathSegment!!).outputStream().use {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null)
        info.findViewById<View>(R.id.tv_save).performClick()

        awaitMain { (meTab(com.lanlatra.novel.modules_index.R.id.tv_nickname) as TextView).text == "新昵称" }
        val saved = receive<BaseResponse<UserIndex>> { ProfileRemoteApi().fetchUserInfo(it, true) }.value!!.data
        assertEquals("新昵称", saved.nickname)
        assertEquals(1, saved.gender)
        assertTrue(saved.avatar.startsWith("data:image/png;base64,"))
    }

    @Test
    fun logoutFromTheSettingsClearsTheUser() {
        logIn("13900000079")
        val settings = follow(com.lanlatra.novel.modules_index.R.id.fl_my_setting, SettingActivity::class.java)
        settings.findViewById<View>(R.id.tv_logout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        assertNull(User.getInstance())
        awaitMain { (meTab(com.lanlatra.novel.modules_index.R.id.tv_nickname) as TextView).text == "立即登录" }
    }
}
