package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatra.basic.R

/**
 * 内容 / 加载中 / 空 / 出错 几种状态切换的容器。
 * 布局里 id 为 EMPTY / ERROR 的子视图作为对应状态的视图，没有时用默认文字
 */
open class StatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var contentView: View? = null
    private var loadingView: View? = null
    private var errorView: View? = null
    private var emptyView: View? = null
    private var retryListener: OnClickListener? = null

    private fun showOnly(view: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === view) View.VISIBLE else View.GONE
        }
    }

    private fun content(): View? {
        if (contentView == null) {
            contentView = (0 until childCount).map { getChildAt(it) }
                .firstOrNull { it.id != R.id.EMPTY && it.id != R.id.ERROR && it !== loadingView && it !== errorView && it !== emptyView }
        }
        return contentView
    }

    private fun textView(text: String?): SimpleTextView {
        content()
        return SimpleTextView(context).also {
            it.gravity = android.view.Gravity.CENTER
            it.text = text
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun showContent() {
        showOnly(content())
    }

    fun showLoading() {
        content()
        val view = loadingView ?: CommonLoadingPopupView(context).also {
            loadingView = it
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        showOnly(view)
    }

    fun showEmpty() {
        val view = emptyView ?: (findViewById<View>(R.id.EMPTY) ?: textView("暂无数据")).also { emptyView = it }
        showOnly(view)
    }

    fun showError(message: Any? = null) {
        val view = errorView ?: (findViewById<View>(R.id.ERROR) ?: textView("加载失败，点击重试")).also {
            errorView = it
            it.setOnClickListener { v -> retryListener?.onClick(v) }
        }
        if (message is CharSequence && view is SimpleTextView) view.text = message
        showOnly(view)
    }

    fun setRetryOnClickListener(listener: OnClickListener) {
        retryListener = listener
    }

    companion object {
        /**
         * 用 StatusLayout 包住 [view]，占据它在父布局中的位置
         */
        @JvmStatic
        fun createDefaultStatusLayout(view: View): StatusLayout {
            val parent = view.parent as ViewGroup
            val index = parent.indexOfChild(view)
            val layout = StatusLayout(view.context)
            layout.id = View.generateViewId()
            parent.removeViewAt(index)
            parent.addView(layout, index, view.layoutParams)
            layout.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            return layout
        }

        @JvmStatic
        fun wrap(view: View): StatusLayout = createDefaultStatusLayout(view)
    }
}
