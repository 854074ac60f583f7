/*
 * Opens the /user/login route through ARouter, lets the caller adjust the Postcard first, and
 * chooses an Activity to navigate from so that requestCode can deliver a result. With no Activity
 * it falls back to navigating from this Context.
 */
package com.lanlatra.basic.util

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.app.FragmentContextWrapper

/**
 * 跳转到登录页面
 */
fun Context.goLogin(requestCode: Int = -1, applyPostcard: ((Postcard) -> Unit)? = null) {
    val postcard = ARouter.getInstance().build("/user/login")
    applyPostcard?.invoke(postcard)
    when (this) {
        is FragmentContextWrapper -> {
            // The activity is null when there is no fragment or it is detached.
            postcard.navigation(this.fragment?.activity, requestCode)
        }
        else -> {
            val activity = ActivityUnwrapper.getActivity(this)
            if (activity != null) {
                postcard.navigation(activity, requestCode)
            } else{
                postcard.navigation(this)
            }
        }
    }
}
