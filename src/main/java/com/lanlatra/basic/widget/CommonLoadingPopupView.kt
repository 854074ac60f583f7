package com.lanlatra.basic.widget

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 覆盖在内容上的加载提示：转圈 + 可选文字
 */
class CommonLoadingPopupView(context: Context) : LinearLayout(context) {

    private val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
        addView(ProgressBar(context))
        addView(textView)
        setLoadingText(null)
    }

    fun setLoadingText(text: CharSequence?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
