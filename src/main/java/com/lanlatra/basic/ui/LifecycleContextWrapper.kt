/*
 * Wraps an Activity or Fragment as a Context that also serves as LoadingView and LifecycleOwner,
 * forwarding to the wrapped host where it can. The lifecycle comes from the host. Loading, loaded
 * and error calls reach the host only when it is itself a LoadingView; otherwise they do nothing.
 * Posting uses the host's own methods when it is a LoadingView, or else a LifeHandler that is
 * built on this wrapper on first use and then cached. Subclasses get empty onRelease and
 * onLazyLoad hooks, plus helpers that find the root view and set click listeners by id.
 */
package com.lanlatra.basic.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.LoadingView
import com.lanlatra.basic.util.LifeHandler
import com.lanlatra.basic.util.ViewFinder

open class LifecycleContextWrapper<T> : ContextWrapper, LoadingView, LifecycleOwner {

    private val wrapper: T

    private var lifeHandler: LifeHandler? = null

    constructor(activity: Activity) : super(activity) {
        // The cast to T is unchecked, so a wrong T is not caught here.
        this.wrapper = activity as T
    }

    /**
     * The base context is fragment.context, which is null when the fragment is not attached.
     */
    constructor(fragment: Fragment) : super(fragment.context) {
        this.wrapper = fragment as T
    }

    override fun getContext(): Context = this

    /**
     * Any host that is not a LifecycleOwner makes this throw.
     */
    override fun getLifecycle(): Lifecycle {
        return when (wrapper) {
            is FragmentActivity -> wrapper.lifecycle
            is Fragment -> wrapper.lifecycle
            is LifecycleOwner -> wrapper.lifecycle
            else -> throw RuntimeException("get lifecycle error")
        }
    }

    override fun showLoading(text: Any?) {
        val host = host
        if (host is LoadingView) {
            host.showLoading(text)
        }
    }

    override fun showLoaded(net: Any?) {
        val host = host
        if (host is LoadingView) {
            host.showLoaded()
        }
    }

    override fun showError(t: Throwable?, net: Any?) {
        val host = host
        if (host is LoadingView) {
            host.showError(t, net)
        }
    }


    override fun post(runnable: Runnable): Boolean {
        return when (wrapper) {
            is LoadingView -> wrapper.post(runnable)
            else -> getLifeHandler().post(runnable)
        }
    }

    override fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean {
        return when (wrapper) {
            is LoadingView -> wrapper.postDelayed(runnable, delayMillis)
            else -> getLifeHandler().postDelayed(runnable, delayMillis)
        }
    }

    override fun postWhenAttached(runnable: Runnable): Boolean {
        return when (wrapper) {
            is LoadingView -> wrapper.postWhenAttached(runnable)
            else -> getLifeHandler().postWhenAttached(runnable)
        }
    }

    /**
     * A LoadingView host supplies its own handler. Otherwise one LifeHandler bound to this wrapper
     * is created on first call and reused afterwards.
     */
    override fun getLifeHandler(): LifeHandler {
        val host = wrapper
        if (host is LoadingView) {
            return host.getLifeHandler()
        }

        var lifeHandler = lifeHandler
        if (lifeHandler == null) {
            lifeHandler = LifeHandler(this)
            this.lifeHandler = lifeHandler
        }
        return lifeHandler
    }

    open fun onRelease() {

    }

    open fun onLazyLoad() {

    }


    /**
     * Throws a NullPointerException when no branch matches the host, or when its window or dialog
     * is absent, as with a DialogFragment whose dialog has not been created.
     */
    protected fun getRootView(): View {
        val host = host as Any
        val view = when (host) {
            is Activity -> host.window.decorView
            is BaseFragment -> host.getRootView()
            is View -> host
            is Dialog -> host.window?.decorView
            is DialogFragment -> host.dialog?.window?.decorView
            else -> null
        }
        return view!!
    }

    protected val hostClassName: String
        get() = this::class.java.simpleName

    protected val host: T
        get() = this.wrapper!!

    /**
     * Unlike getRootView, this does nothing when the view is not found or the host type is not
     * matched. ViewFinder hosts are searched through findView.
     */
    fun setOnClickListenerById(id: Int, listener: View.OnClickListener?) {
        val host = host as Any
        val view = when (host) {
            is Activity -> host.findViewById<View>(id)
            is BaseFragment -> host.getRootView().findViewById<View>(id)
            is View -> host.findViewById<View>(id)
            is Dialog -> host.findViewById<View>(id)
            is DialogFragment -> host.dialog?.findViewById<View>(id)
            is ViewFinder -> host.findView(id)
            else -> null
        }
        view?.setOnClickListener(listener)
    }

}
