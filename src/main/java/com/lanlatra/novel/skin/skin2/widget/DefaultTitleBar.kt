package com.lanlatra.novel.skin.skin2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.lanlatra.basic.util.ActivityUnwrapper

/**
 * 页面标题栏：居中的标题，左侧返回
 */
class DefaultTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val titleView = TextView(context).apply { textSize = 17f }

    init {
        val back = TextView(context).apply {
            text = "〈"
            textSize = 18f
            gravity = Gravity.CENTER
            setOnClickListener { ActivityUnwrapper.getActivity(context)?.onBackPressed() }
        }
        addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }
}
