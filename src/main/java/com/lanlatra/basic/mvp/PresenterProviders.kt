package com.lanlatra.basic.mvp

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * 页面上 [BindPresenter] 声明的 Presenter：首次取用时按声明顺序创建并绑定页面，页面销毁时解除
 */
class PresenterProviders private constructor(host: LifecycleOwner) {

    private val presenters: List<BasePresenter<*, *>>

    init {
        val context: Context = when (host) {
            is Fragment -> host.requireContext()
            is Activity -> host
            else -> throw IllegalArgumentException("$host is no page")
        }
        val view = (host as LifecycleHost).getFragment()
        presenters = host.javaClass.getAnnotation(BindPresenter::class.java)?.value.orEmpty().map {
            @Suppress("UNCHECKED_CAST")
            (it.java.getConstructor(Context::class.java).newInstance(context) as BasePresenter<*, Any>).apply { attach(view) }
        }
        host.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                presenters.forEach { it.detach() }
                providers.remove(host)
            }
        })
    }

    fun get(index: Int): Any = presenters[index]

    companion object {
        private val providers = WeakHashMap<LifecycleOwner, PresenterProviders>()

        @JvmStatic
        fun of(host: LifecycleOwner): PresenterProviders = providers.getOrPut(host) { PresenterProviders(host) }
    }
}
