/*
 * Draws the span's text as a small badge: 12dp grey text on a light-grey rounded rectangle.
 * getSize sets the paint's text size, measures the text and stores textWidth. draw then reuses
 * that width, so the two calls must see the same text. getSize leaves fm untouched, so the span
 * does not change the line height.
 */
package com.lanlatra.novel.bookstore.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.novel.modules_bookstore.R
import kotlin.math.roundToInt

class CountBadgeSpan(private val context: Context) : ReplacementSpan() {
    private val textSize = ColorUtils2.dpToPx(context, 12f)
    private val textColor = ColorUtils2.getColor(context, R.color.colorGray)
    private val backgroundColor = 0xFFE5E5E5.toInt()

    private val horizontalPadding = ColorUtils2.dpToPx(context, 4.5f)
    private val cornerRadius = ColorUtils2.dpToPx(context, 1f)
    private val verticalPadding =  ColorUtils2.dpToPx(context, 2f)

    /**
     * Reused on every draw instead of allocating a new rectangle.
     */
    private var rect = RectF()
    private var textWidth = 0f

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.save()
        paint.textSize = textSize
        val metrics = paint.fontMetrics
        // ascent is negative, so the height is descent − ascent + 2 × padding. For example, with
        // ascent −11, descent 3 and padding 2 the height is 18.
        val badgeHeight = -(metrics.ascent - metrics.descent - verticalPadding * 2)

        rect.set(0f, 0f, textWidth + horizontalPadding * 2, badgeHeight)
        paint.color = backgroundColor

        // Puts the rectangle's bottom 1.6 × verticalPadding below the baseline.
        canvas.translate(
            x,
            y - badgeHeight + (verticalPadding * 1.6f)
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        canvas.restore()

        canvas.save()
        paint.color = textColor
        // Together with the drawText y below, the baseline ends up at y − descent/2 + 0.7dp.
        canvas.translate(x, y + metrics.descent / 2 + verticalPadding)
        canvas.drawText(
            text ?: "",
            start,
            end,
            horizontalPadding,
            -metrics.descent - verticalPadding + ColorUtils2.dpToPx(context, 0.7f),
            paint
        )
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        paint.textSize = textSize
        textWidth = paint.measureText(text ?: "", start, end)
        // Width is text plus horizontal padding on both sides, rounded to whole pixels.
        return (textWidth + horizontalPadding * 2).roundToInt()
    }
}
