package com.lanlatra.novel.modules.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/**
 * 帮助里可折叠的答案：展开动画从 0 拉到全文的高度；展开后高度回到随内容
 */
class HelpContentTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setExpansion(expansion: Boolean) {
        isSelected = expansion
        if (expansion) layoutParams?.let { it.height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    fun getContentHeight(): Int {
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        return measuredHeight
    }
}
