/*
 * Runs a one-key login screen: the inherited layout's main container is hidden, the presenter
 * fetches a one-key secret, and the result either starts a token login or falls back to the
 * general LoginDialog. handleToken uses the same fallback for a null token and otherwise passes
 * the token to the presenter's loginByOneKey. The activity listens to RxBus login and logout
 * events and closes itself, with any open dialog, once the user is logged in.
 */
package com.lanlatra.novel.modules.user.ui

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.UrlParams
import com.lanlatra.basic.global.WebUrls
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.util.bind
import com.lanlatra.novel.feedback.LoginPresenter
import com.lanlatra.novel.modules.user.ui.login.LoginDialog
import com.lanlatra.novel.modules_user.R
import com.lanlatra.novel.sharebean.ChannelInfo
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener

/**
 * 一键登录
 */
@BindPresenter(LoginPresenter::class)
class OneKeyLoginActivity : LoginActivity() {

    var loginDialog: LoginDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is not forced on API 26, and any Throwable thrown while setting it on other
        // versions is swallowed so that creation continues.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: Throwable) {
            }

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val viewById = findViewById<View>(R.id.fl_login_main)
        viewById.visibility = View.GONE
        // A null secret means there is no one-key path, so the general dialog is shown. Otherwise
        // the first six characters are dropped before the rest goes to loginWithToken.
        getPresenter().fetchOneKeySecret {
            if (it == null) {
                showLoginDialog()
                return@fetchOneKeySecret
            }
            loginWithToken(this, it.substring(6))
        }
        RxBus.get().bind(this)
        show()
    }

    override fun initView() {
    }

    fun showLoginDialog() {
        loginDialog = LoginDialog.show(this)
    }

    fun handleToken(token: String?) {
        if (token == null) {
            // 一键登录失败使用通用登录
            showLoginDialog()
            return
        }
        getPresenter().loginByOneKey(token)
    }

    @Subscribe(tags = [Tag("login"), Tag("logout")])
    fun onLoginStatusChange(str: String) {
        // Both login and logout events arrive here. The activity dismisses the dialog and finishes
        // only when the user is logged in.
        if (User.isLogin()) {
            loginDialog?.dismiss()
            finish()
        }
    }

    var token: String? = null

    var preLoginListener: TokenResultListener? = null

    var loginListener: TokenResultListener? = null

    var authHelper: PhoneNumberAuthHelper? = null

    var autoLogin = true

    override fun getPageName(): String {
        return "OneKeyLoginActivity"
    }

    companion object {
        private val agreementUrl = UrlParams.encodeQuery(UrlParams.appendCommonParams(WebUrls.agreementUrl, ChannelInfo.getInstance()))
    }
}
