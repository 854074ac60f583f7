package com.lanlatra.basic.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 绑定生命周期的主线程 Handler：页面销毁后不再执行已投递的任务
 */
class LifeHandler(private val owner: LifecycleOwner) : LifecycleEventObserver {

    private val handler = Handler(Looper.getMainLooper())

    private var observing = false

    private val pendingWhenAttached = ArrayList<Runnable>()

    private val destroyed: Boolean
        get() = owner.lifecycle.currentState == Lifecycle.State.DESTROYED

    private fun observe() {
        if (!observing) {
            observing = true
            owner.lifecycle.addObserver(this)
        }
    }

    fun post(runnable: Runnable): Boolean {
        if (destroyed) return false
        observe()
        return handler.post(runnable)
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean {
        if (destroyed) return false
        observe()
        return handler.postDelayed(runnable, delayMillis)
    }

    fun postAtFrontOfQueue(runnable: Runnable): Boolean {
        if (destroyed) return false
        observe()
        return handler.postAtFrontOfQueue(runnable)
    }

    fun removeCallbacks(runnable: Runnable) {
        pendingWhenAttached.remove(runnable)
        handler.removeCallbacks(runnable)
    }

    /**
     * 页面可见（STARTED）后执行
     */
    fun postWhenAttached(runnable: Runnable): Boolean {
        if (destroyed) return false
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return post(runnable)
        }
        pendingWhenAttached.add(runnable)
        observe()
        return true
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                val pending = ArrayList(pendingWhenAttached)
                pendingWhenAttached.clear()
                pending.forEach { handler.post(it) }
            }
            Lifecycle.Event.ON_DESTROY -> {
                pendingWhenAttached.clear()
                handler.removeCallbacksAndMessages(null)
                source.lifecycle.removeObserver(this)
            }
            else -> {
            }
        }
    }
}
