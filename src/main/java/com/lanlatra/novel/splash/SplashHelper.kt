package com.lanlatra.novel.splash

/**
 * Called from onActivityCreated on the main thread for every SplashActivity instance.
 */
object SplashHelper {
    /** 闪屏 Activity 创建后调用，当前为空实现。 */
    fun onSplashCreated() {}
}
