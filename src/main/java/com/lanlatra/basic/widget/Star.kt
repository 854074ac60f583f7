package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/**
 * 五星评分，分数按 10 分制，每颗星 2 分，可显示半星
 */
class Star @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var mark = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    fun setMark(mark: Float) {
        this.mark = mark.coerceIn(0f, 10f)
        invalidate()
    }

    fun getMark(): Float = mark

    override fun onDraw(canvas: Canvas) {
        val size = width / 5f
        val r = minOf(size, height.toFloat()) / 2f
        for (i in 0 until 5) {
            path.reset()
            val cx = size * i + size / 2f
            val cy = height / 2f
            for (p in 0 until 10) {
                val radius = if (p % 2 == 0) r else r * 0.4f
                val angle = Math.toRadians(-90.0 + p * 36)
                val x = cx + (radius * cos(angle)).toFloat()
                val y = cy + (radius * sin(angle)).toFloat()
                if (p == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            paint.color = 0xFFDDDDDD.toInt()
            canvas.drawPath(path, paint)
            val fill = (mark / 2f - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                paint.color = 0xFFFFB400.toInt()
                canvas.save()
                canvas.clipRect(cx - r, 0f, cx - r + 2 * r * fill, height.toFloat())
                canvas.drawPath(path, paint)
                canvas.restore()
            }
        }
    }
}
