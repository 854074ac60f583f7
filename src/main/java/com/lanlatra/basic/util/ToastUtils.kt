/*
 * Shows toasts, and switches to the Hjq toast library when the app's notifications are turned off.
 * The Context and Fragment showToast overloads resolve the text, build a Toast with makeToast and
 * hand it to showCompat. showCustomizeToast inflates a layout, fills or reads its TextView, then
 * takes the same path. The Hjq library is set up lazily on the first fallback, with the
 * initialized flag and lock around it.
 */
package com.lanlatra.basic.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.hjq.toast.IToastInterceptor
import com.hjq.toast.ToastUtils as HjqToastUtils
import com.lanlatra.basic.app.App

private object ToastInterceptor : IToastInterceptor {
    override fun intercept(toast: Toast, text: CharSequence?): Boolean {
        return false
    }
}

@Volatile
private var initialized = false
private val lock = Any()

fun Toast.showCompat(text:CharSequence?) {
    // The notification check uses the toast view's context when there is one, and the app instance
    // otherwise.
    val context = view?.context ?: App.getInstance()
    if (context.notificationsEnabled()) {
        //允许了通知使用系统的Toast
        show()
    } else {
        //禁用了通知，使用替代的Toast
        if (!initialized) {
            synchronized(lock) {
                HjqToastUtils.setToastInterceptor(ToastInterceptor)
                HjqToastUtils.init(App.getInstance())
                initialized = true
            }
        }
        // Copies the system toast's gravity, offsets and view onto the Hjq toast so the fallback
        // looks the same. The text argument is what Hjq actually shows.
        HjqToastUtils.getToast().setGravity(gravity, xOffset, yOffset)
        HjqToastUtils.setView(view)
        HjqToastUtils.show(text)
    }
}

fun Context.showToast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    val toast = makeToast(text, duration)
    toast.showCompat(text)
}

@SuppressLint("ShowToast")
fun Context.makeToast(text: CharSequence?, duration: Int): Toast {
    val toast = Toast.makeText(
        ActivityUnwrapper.resolveContext(this),
        text,
        duration
    )
    toast.setText(text)
    return toast
}

fun Fragment.showToast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    context?.showToast(text, duration)
}

fun Fragment.showToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToast(getText(resId), duration)
}

fun Context.showToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToast(getText(resId), duration)
}

/**
 * 如果需要指定要获取哪个 TextView 去获取 [text]，使用 [android.R.id.message] 指定 id。
 * [text] 为null时，会从没有指定id的TextView中读取text。
 */
fun Context.showCustomizeToast(
    @LayoutRes layoutId: Int,
    duration: Int = Toast.LENGTH_SHORT,
    parent: ViewGroup? = null,
    gravity: Int? = null,
    xOffset: Int = 0,
    yOffset: Int = 0,
    text: CharSequence? = null
) {

    // The parent only supplies layout params, because inflation below passes attachToRoot = false.
    // Without one, the decor view of this context's activity is used, or else that of the resumed
    // activity.
    val realParent =
        parent ?: (ActivityUnwrapper.getActivity(this) ?: App.getResumedActivity())?.window?.decorView as? ViewGroup

    val view = LayoutInflater.from(ActivityUnwrapper.resolveContext(this))
        .inflate(layoutId, realParent, false)

    // A given text is written into the layout's TextView and used as is. Otherwise the TextView's
    // current text is read, for example "Saved", and "" is the fallback.
    val realText = text?.also { findTextView(view)?.text = text }
        ?: findTextView(view)?.text ?: ""

    makeToast(realText, duration).apply {
        // Gravity is applied only when one is given, so by default the system position stays.
        gravity?.let { setGravity(it, xOffset, yOffset) }
        setView(view)
        showCompat(realText)
    }
}

/**
 * 找到 [view] 下的 [TextView]
 */
private fun findTextView(view: View): TextView? {
    // Lookup order: the root itself if it is a TextView, then a TextView with id
    // android.R.id.message, then the first TextView found depth-first. If none is found, an
    // IllegalArgumentException is thrown.
    return when (view) {
        is TextView -> view
        else -> when {
            view.findViewById<View>(android.R.id.message) is TextView -> {
                view.findViewById(android.R.id.message)
            }
            view is ViewGroup -> findTextViewIn(view)
                ?: throw IllegalArgumentException("The layout must contain a TextView")
            else -> throw IllegalArgumentException("The layout must contain a TextView")
        }
    }
}

/**
 * Get the first [TextView] descendant within this [ViewGroup]'s descendants.
 */
private fun findTextViewIn(viewGroup: ViewGroup): TextView? {
    (0 until viewGroup.childCount).forEach { index ->
        val view = viewGroup.getChildAt(index)
        // The search is pre-order, so nested groups come before later siblings. In [Group[Image,
        // TextView A], TextView B], A is found.
        when (view) {
            is TextView -> return view
            is ViewGroup -> findTextViewIn(view)?.let { return it }
        }
    }
    return null
}

private fun Context.notificationsEnabled(): Boolean {
    // Reports whether the user allows notifications for this app.
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}
