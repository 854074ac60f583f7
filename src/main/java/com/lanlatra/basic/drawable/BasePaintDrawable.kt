/*
 * Abstract Drawable base that owns one anti-aliased Paint, sends alpha and color filter into it
 * and reports transparent opacity; subclasses supply draw and may override createPaint.
 */
package com.lanlatra.basic.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

abstract class BasePaintDrawable : Drawable() {

    /**
     * Built on first read through createPaint, not during construction.
     */
    protected val paint: Paint by lazy { createPaint() }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    override fun getAlpha(): Int = paint.alpha

    abstract override fun draw(canvas: Canvas)

    protected open fun createPaint() = Paint(Paint.ANTI_ALIAS_FLAG)
}
