package com.lanlatra.novel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 环形进度：[progress] 为 0 到 100，环中间显示 [text]
 */
class RingProgressbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    private val oval = RectF()

    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    var progressColor: Int = 0xFFFF5A5F.toInt()
        set(value) {
            field = value
            invalidate()
        }

    var text: String = ""
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val stroke = 2 * resources.displayMetrics.density
        paint.strokeWidth = stroke
        oval.set(stroke, stroke, width - stroke, height - stroke)
        paint.color = 0xFFEEEEEE.toInt()
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = progressColor
        canvas.drawArc(oval, -90f, progress * 3.6f, false, paint)
        textPaint.color = progressColor
        canvas.drawText(text, width / 2f, height / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }
}
