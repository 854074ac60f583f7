package com.lanlatra.advlib

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 广告的关闭按钮：自有推广（来源 3）不能关闭
 */
class AdvTypeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var type: Int = 0
        set(value) {
            field = value
            visibility = if (value == 3) View.GONE else View.VISIBLE
        }
}
