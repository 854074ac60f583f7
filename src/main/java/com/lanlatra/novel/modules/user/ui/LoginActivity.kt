package com.lanlatra.novel.modules.user.ui

import android.app.Activity
import android.os.Bundle
import com.hwangjr.rxbus.RxBus
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.feedback.LoginPresenterContract
import com.lanlatra.novel.feedback.LoginView
import com.lanlatra.novel.modules_user.R
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener

/**
 * 登录页的基类：页面布局与初始化由子类给出；登录结果交给一键登录页的短信登录框，登录成功后发出 "login"
 */
abstract class LoginActivity : BaseActivity(), LoginView {

    private val loginDialog get() = (this as OneKeyLoginActivity).loginDialog

    abstract fun getLayoutId(): Int

    abstract override fun initView()

    open fun getPageName(): String = javaClass.simpleName

    fun getPresenter(): LoginPresenterContract = PresenterProviders.of(this).get(0) as LoginPresenterContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
    }

    /** 用一键登录 SDK 取本机号码的登录凭证，取不到时交给短信登录 */
    fun loginWithToken(activity: Activity, sdkInfo: String) {
        val listener = object : TokenResultListener {
            override fun onTokenSuccess(result: String) {
                (activity as OneKeyLoginActivity).handleToken(result)
            }

            override fun onTokenFailed(result: String) {
                (activity as OneKeyLoginActivity).handleToken(null)
            }
        }
        PhoneNumberAuthHelper.getInstance(activity, listener).run {
            setAuthSDKInfo(sdkInfo)
            getLoginToken(activity, TOKEN_TIMEOUT)
        }
    }

    /** 一键登录的授权页由 SDK 显示，本页只在其下方等待结果 */
    fun show() {}

    override fun setCountdownEnabled(enabled: Boolean) {
        loginDialog?.setCountdownEnabled(enabled)
    }

    override fun onLoginSuccess() {
        showToast(R.string.login_success)
        loginDialog?.onLoginSuccess()
        RxBus.get().post("login", "")
    }

    override fun showError(e: Throwable) {
        loginDialog?.showError(e) ?: showToast(e.getErrorMessage())
    }

    companion object {
        private const val TOKEN_TIMEOUT = 5000
    }
}
