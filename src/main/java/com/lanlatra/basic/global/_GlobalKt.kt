/*
 * Ties a GlobalCache value listener to a LifecycleOwner, so the listener is registered now and
 * removed when the owner is destroyed.
 */
package com.lanlatra.basic.global

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * LifecycleOwner的生命周期绑定全局[GlobalCache]
 * @param clazz 全局类型
 * @param listener 监听值的动态变化
 */
fun <T> LifecycleOwner.bindGlobalData(
    clazz: Class<T>,
    listener: GlobalCache.ValueListener<T>,
    onMainThread: Boolean = true
) {
    // An owner that is already destroyed would never emit ON_DESTROY, so nothing is registered for
    // it.
    val hasDestroyed = lifecycle.currentState == Lifecycle.State.DESTROYED
    if (!hasDestroyed) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    GlobalCache.getInstance().removeListener(clazz, listener)
                }
                else -> {

                }
            }
        })
        GlobalCache.getInstance().addListener(clazz, listener, onMainThread)
    }
}
