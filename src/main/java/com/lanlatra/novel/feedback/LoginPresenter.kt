/*
 * Presents the login screen's actions: sending SMS codes, logging in by mobile code or one-key
 * token, and fetching the one-key secret. Each action goes to the model returned by createModel,
 * with an observer whose callbacks update the LoginView. A successful login caches the User in
 * GlobalCache, refreshes AppConfig and then notifies the view.
 */
package com.lanlatra.novel.feedback

import android.content.Context
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.error.ResponseException
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.rx.createObserver
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.modules.user.bean.ThirdBindBean
import com.lanlatra.repository.bean.AppConfig

class LoginPresenter(context: Context) : BasePresenter<ThirdPartyLoginApi, LoginView>(context),
    LoginPresenterContract {

   /**
    * The secret from the binding info is passed to res; on any error res receives null instead.
    */
   override fun fetchOneKeySecret(res: (secret: String?) -> Unit) {
        model.fetchBindings(createObserver<BaseResponse<ThirdBindBean>>(onNext = {
            res(it.data.secret)
        }, onError = {
            res(null)
        }))
    }

    override fun createModel(): ThirdPartyLoginApi {
        return LoginModel()
    }

    /**
     * On success the view enables the countdown; on failure the error message is toasted and the
     * countdown is disabled.
     */
    override fun sendSmsCode(mobile: String, event: String) {
        model.bindAccount(mobile, event, createObserver<BaseResponse<Void>>(onNext = {
            view.setCountdownEnabled(true)
        }, onError = {
            context.showToast(it.getErrorMessage())
            view.setCountdownEnabled(false)
        }))
    }

    /**
     * 登录操作
     */
    override fun loginByMobile(mobile: String, vcode: String) {
        view.showLoading()
        model.login(mobile, vcode, createObserver<BaseResponse<User>>(onNext = {
            val user = it.data
            if (user.token == null) {
                view.showError(ResponseException(it))
                view.hideLoading()
            } else {
                // The user is cached before refreshConfig and onLoginSuccess run, so both run with
                // the new user already stored.
                GlobalCache.getInstance().put(User::class.java, it.data)
                AppConfig.refreshConfig()
                view.onLoginSuccess()
                view.hideLoading()
            }
        }, onError = {
            view.showError(it)
            view.hideLoading()
        }))
    }

    override fun loginByOneKey(token: String) {
        model.loginWithToken(token, createObserver<BaseResponse<User>>(onNext = {
            val user = it.data
            if (user.token == null) {
                view.showError(ResponseException(it))
                view.hideLoading()
            } else {
                GlobalCache.getInstance().put(User::class.java, it.data)
                AppConfig.refreshConfig()
                view.onLoginSuccess()
                view.hideLoading()
            }
        }, onError = {
            view.showError(it)
            view.hideLoading()
        }))
    }
}
