package com.lanlatra.basic.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 文字中的 ClickableSpan 可点击的 TextView：有可点击的文字时调用 [enableSpanClick]
 */
class ClickableSpanTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun enableSpanClick() {
        movementMethod = LinkMovementMethod.getInstance()
    }
}
