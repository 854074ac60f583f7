/*
 * ARouter helpers: a NavigationCallback that finishes the activity once navigation arrives, a way
 * to start a routed page for a result from a Fragment, and a lookup of a route's destination
 * class.
 */
package com.lanlatra.basic.util

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.ref.WeakReference

fun Activity.finishNavCallback(): NavigationCallback {
    // The weak reference keeps the callback from holding the activity alive. If the activity has
    // already been collected, arrival does nothing.
    val reference = WeakReference(this)
    return object : NavigationCallback {
        override fun onArrival(postcard: Postcard?) {
            reference.get()?.finish()
        }

        override fun onLost(postcard: Postcard?) {
        }

        override fun onFound(postcard: Postcard?) {
        }

        override fun onInterrupt(postcard: Postcard?) {

        }
    }
}

/**
 * 从 Fragment 打开页面并等待结果，结果回到这个 Fragment 的 onActivityResult；没有这个页面时不跳转
 */
fun Postcard.navigation(fragment: Fragment, requestCode: Int) {
    try {
        // completion fills in destination and extras from the route table, and the Intent below
        // needs both.
        LogisticsCenter.completion(this)
    } catch (e: NoRouteFoundException) {
        return
    }
    fragment.startActivityForResult(Intent(fragment.requireContext(), destination).putExtras(extras), requestCode)
}

/**
 * 获取路由地址的目标类型
 */
fun getRouteClass(path: String): Class<*> {

    val postcard = ARouter.getInstance().build(path)
    // Here an unknown path is not caught, so NoRouteFoundException reaches the caller.
    LogisticsCenter.completion(postcard)
    return postcard.destination
}
