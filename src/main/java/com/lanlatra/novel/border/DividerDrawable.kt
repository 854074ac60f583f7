/*
 * Paints two one-dp horizontal lines in a gray color, one along the top edge and one along the
 * bottom edge of its bounds.
 */
package com.lanlatra.novel.border

import android.content.Context
import android.graphics.Canvas
import com.lanlatra.basic.drawable.BasePaintDrawable
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.novel.modules_reader.R

class DividerDrawable(private val context: Context) : BasePaintDrawable() {

    private val borderWidth = ColorUtils2.dp2px(context, 1f)

    init {
        paint.color = ColorUtils2.getColor(context, R.color.colorGray5)
    }

    override fun draw(canvas: Canvas) {
        val left = bounds.left.toFloat()
        val top = bounds.top.toFloat()
        // Both lines are drawn inside the bounds, so a bounds height under two dp makes them
        // overlap.
        canvas.drawRect(left, top, bounds.right.toFloat(), top + borderWidth, paint)
        val bottom = bounds.bottom.toFloat()
        canvas.drawRect(left, bottom - borderWidth, bounds.right.toFloat(), bottom, paint)
    }

}
