package com.lanlatra.advlib

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 广告角标，按广告来源显示
 */
class AdvLogo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var type: Int = 0
        set(value) {
            field = value
            text = if (value == 3) "推广" else "广告"
        }
}
