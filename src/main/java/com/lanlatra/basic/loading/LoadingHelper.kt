/*
 * Shows and hides a loading popup inside a container view of an activity or fragment host. The
 * popup is created lazily on the first show, then cached and reused. shown tracks whether it is
 * attached, so a repeated show only refreshes its text and hide detaches it only once. Both show
 * and hide do nothing while enabled() is false, and the current LoadingInfo's cancelable is
 * cancelled when the popup is hidden.
 */
package com.lanlatra.basic.loading

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.ViewGroup
import com.lanlatra.basic.R
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.app.App
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.LoadingInfo
import com.lanlatra.basic.util.ActivityUnwrapper
import com.lanlatra.basic.util.StatusBarUtils
import com.lanlatra.basic.widget.CommonLoadingPopupView

/**
 * Loading View辅助类
 */
class LoadingHelper(private val hostActivity: BaseActivity?,
                    private val hostFragment: BaseFragment?,
                    private val containerGetter: () -> ViewGroup, private val enabled: () -> Boolean) {


    private var popup: CommonLoadingPopupView? = null

    private var shown: Boolean = false

    private var loadingInfo: LoadingInfo? = null

    /**
     * Stores the info and pushes its text to the popup if one exists; a null info clears the text.
     */
    fun updateLoadingInfo(value: LoadingInfo?) {
        loadingInfo = value
        val loading = popup
        if (value != null && loading != null) {
            loading.setLoadingText(value.text)
        } else {
            loading?.setLoadingText(null)
        }
    }

    /**
     * Prefers the activity, then the fragment's context, then the App instance.
     */
    private fun resolveContext(): Context {
        if (hostActivity != null) {
            return hostActivity
        }
        if (hostFragment != null) {
            return hostFragment.context
        }
        return App.getInstance()
    }

    fun show(loadingInfo: Any?) {
        if (!enabled()) {
            return
        }
        // An argument that is not a LoadingInfo is treated as null, which clears the popup text.
        val l = loadingInfo as? LoadingInfo
        var loading = popup
        if (shown) {
            updateLoadingInfo(l)
            return
        }
        val context = resolveContext()
        if (loading == null) {
            loading = CommonLoadingPopupView(context)
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            val layoutMargins = getLayoutMargins()
            // Margins supplied by the host win. Otherwise the popup starts below the toolbar and
            // status bar: for example, a 144 px toolbar plus a 72 px status bar gives a 216 px top
            // margin. The status bar is counted only from KitKat on.
            if (layoutMargins != null) {
                lp.apply {
                    leftMargin = layoutMargins.left
                    topMargin = layoutMargins.top
                    rightMargin = layoutMargins.right
                    bottomMargin = layoutMargins.bottom
                }
            } else {
                val toolbarDefaultHeight =
                    context.resources.getDimensionPixelOffset(R.dimen.toolbar_default_height)
                val statusBar = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    StatusBarUtils.getStatusBarHeight(ActivityUnwrapper.getActivity(context))
                } else {
                    0
                }
                lp.topMargin = toolbarDefaultHeight + statusBar
            }
            loading.layoutParams = lp
            popup = loading
        }
        shown = true
        updateLoadingInfo(l)
        containerGetter().addView(loading)
    }

    fun hide() {
        if (!enabled()) {
            return
        }
        if (shown) {
            containerGetter().removeView(popup)
            shown = false
            loadingInfo?.apply {
                cancelable?.cancel()
                loadingInfo = null
            }
        }
    }

    /**
     * The activity's statusBarRect is used whenever there is an activity host, even if it is null;
     * the fragment's contentRect is used only when there is no activity.
     */
    private fun getLayoutMargins(): Rect? {
        if (hostActivity != null) {
            return hostActivity.statusBarRect
        }
        return hostFragment?.contentRect
    }

    /**
     * 未显示时丢弃缓存的[popup]
     */
    fun reset(position: Int) {
        // Only a popup that is not shown is discarded; a shown one is kept so hide still has the
        // view to remove.
        if (!shown) {
            popup = null
        }
    }
}
