/*
 * Route interceptor that lets every route through for a logged-in user. For a guest, it stops only
 * activity routes whose destination class is annotated with LoginRequired and opens the login
 * screen.
 */
package com.lanlatra.novel.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.lanlatra.basic.annotation.LoginRequired
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.util.goLogin

class LoginInterceptor : IInterceptor {

    override fun init(context: Context?) {

    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        val isLogin = User.isLogin()
        if (isLogin) {
            callback.onContinue(postcard)
            return
        }
        // Non-activity routes and activities without the annotation continue even without a login.
        if (postcard.type == RouteType.ACTIVITY &&
            //特殊处理 获取注解信息
            postcard.destination.isAnnotationPresent(LoginRequired::class.java)) {
            //跳转到登录页
            callback.onInterrupt(null)
            // The route is interrupted first, and then login is launched from the application
            // instance.
            App.getInstance().goLogin()
        } else {
            callback.onContinue(postcard)
        }
    }
}
