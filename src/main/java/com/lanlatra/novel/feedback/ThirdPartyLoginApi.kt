/*
 * Covers third-party accounts: reading the current bindings, binding an account of a given type
 * with a token, and two login calls. Each result is delivered through an RxJava Observer.
 */
package com.lanlatra.novel.feedback

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.modules.user.bean.ThirdBindBean
import io.reactivex.rxjava3.core.Observer

/**
 * 三方登录依赖的 API 抽象。
 */
interface ThirdPartyLoginApi {
    fun fetchBindings(observer: Observer<BaseResponse<ThirdBindBean>>)

    fun bindAccount(type: String, token: String, observer: Observer<BaseResponse<Void>>)

    fun loginWithToken(type: String, observer: Observer<BaseResponse<User>>)

    fun login(type: String, token: String, observer: Observer<BaseResponse<User>>)
}
