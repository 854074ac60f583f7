/*
 * Sizes a rounded image view from the screen width instead of the incoming measure specs, so each
 * cover takes a fixed share of the row whatever the parent offers.
 */
package com.lanlatra.novel.modules.index.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.lanlatra.basic.widget.NiceImageView

class BookStoreFinalImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NiceImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isInEditMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Both casts throw unless the parent is a ViewGroup and the layout params carry margins.
        val parent = parent as ViewGroup
        val widthSpecSize =
            com.lanlatra.basic.util.StatusBarUtils.getScreenWidth(context) - parent.paddingLeft - parent.paddingRight
        val lp = layoutParams as ViewGroup.MarginLayoutParams
        // Example: a 1080 px screen with 16 px parent padding per side gives 1048, a quarter is
        // 262, and 8 px margins per side leave 246 wide, so the height is 327.
        val finalWidth = (widthSpecSize * widthRatio).toInt() - lp.leftMargin - lp.rightMargin
        val finalHeight = (finalWidth * aspectRatio).toInt()
        setMeasuredDimension(finalWidth, finalHeight)
    }

    private val widthRatio = 0.25F

    private val aspectRatio: Float = 1.3333F
}
