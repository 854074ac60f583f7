package com.lanlatra.novel.feedback

import com.lanlatra.basic.mvp.LoadingView

/**
 * Receives login results from the presenter: errors, loading state, countdown toggling and
 * success.
 */
interface LoginView : LoadingView {

    override fun showError(e: Throwable)

    /**
     * 设置短信倒计时
     */
    fun setCountdownEnabled(enabled: Boolean)

    /**
     * 登录成功
     */
    fun onLoginSuccess()
}
