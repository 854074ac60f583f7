/*
 * Draws a filled oval across its bounds in one color and then draws a wrapped drawable on top,
 * taking its size and bounds from that wrapped drawable. A fixed color passed in is set on the
 * paint once; without one, the color is read again on every draw from the resources of the View
 * that acts as the drawable's callback. onBoundsChange forwards new bounds to the wrapped drawable
 * and marks the oval's rectangle dirty, so draw re-syncs it.
 */
package com.lanlatra.basic.drawable

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import com.lanlatra.basic.R
import com.lanlatra.basic.util.ColorUtils2

class ArcWrapperDrawable(
    private val blank: Drawable,
    private val tinted: Boolean = false,
    @ColorInt
    private val color: Int? = null,
) : BasePaintDrawable() {

    init {
        // Starts with the wrapped drawable's bounds so both draw into the same rectangle.
        bounds = blank.bounds
        this.color?.let {
            paint.color = it
        }
    }

    private var boundsDirty = true

    private var arcBounds: RectF? = null

    override fun draw(canvas: Canvas) {
        // A null color means it is resolved per draw, falling back to the literal color when there
        // is no View callback or context.
        if (color == null) {
            if (tinted) {
                val view = callback as? View
                paint.color = if (view == null || view.context == null) {
                    0xFFFF0000
                } else {
                    ColorUtils2.getColor(view.context, R.color.colorGray6)
                }.toInt()
            } else {
                val view = callback as? View
                paint.color = if (view == null || view.context == null) {
                    0xFFFF0000
                } else {
                    ColorUtils2.getColor(view.context!!, R.color.colorGray6)
                }.toInt()
            }
        }
        // Reuses the stored RectF if there is one, copying bounds into it only when onBoundsChange
        // has flagged it; otherwise it builds a RectF from the current bounds.
        val arcBounds = this.arcBounds.let {
            if (it == null) {
                val new = RectF(bounds)
                boundsDirty = false
                new
            } else {
                if (boundsDirty) {
                    it.set(bounds)
                    boundsDirty = false
                }
                it
            }
        }
        // A 360° sweep with no center fills the whole oval inscribed in arcBounds, drawn beneath
        // the wrapped drawable.
        canvas.drawArc(arcBounds, 0F, 360F, false, paint)
        blank.draw(canvas)

    }

    override fun getIntrinsicHeight(): Int = blank.intrinsicHeight

    override fun getIntrinsicWidth(): Int = blank.intrinsicWidth


    override fun onBoundsChange(bounds: Rect) {
        blank.setBounds(bounds)
        boundsDirty = true
    }

}
