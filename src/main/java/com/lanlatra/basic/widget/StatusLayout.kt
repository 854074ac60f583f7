package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 内容 / 加载中 / 出错 三种状态切换的容器
 */
open class StatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var contentView: View? = null
    private var loadingView: View? = null
    private var errorView: View? = null

    private fun showOnly(view: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === view) View.VISIBLE else View.GONE
        }
    }

    fun showContent() {
        showOnly(contentView ?: getChildAt(0))
    }

    fun showLoading() {
        val view = loadingView ?: CommonLoadingPopupView(context).also {
            loadingView = it
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        if (contentView == null && childCount > 1) contentView = getChildAt(0)
        showOnly(view)
    }

    fun showError(message: Any?) {
        val view = (errorView as? SimpleTextView) ?: SimpleTextView(context).also {
            it.gravity = android.view.Gravity.CENTER
            errorView = it
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        if (contentView == null && childCount > 1) contentView = getChildAt(0)
        view.text = message as? CharSequence
        showOnly(view)
    }
}
