package com.lanlatra.novel.feedback

/**
 * Declares the login actions a presenter offers: secret lookup, SMS code sending, mobile-code
 * login and one-key login.
 */
interface LoginPresenterContract {

    /**
     * 获取密钥
     */
    fun fetchOneKeySecret(res: (secret: String?) -> Unit)

    /**
     * 发送验证码
     */
    fun sendSmsCode(mobile: String, event: String)

    /**
     * 登录操作
     */
    fun loginByMobile(mobile: String, vcode: String)

    /**
     * 一键登录
     */
    fun loginByOneKey(token: String)
}
