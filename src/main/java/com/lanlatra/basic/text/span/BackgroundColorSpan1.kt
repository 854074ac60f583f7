package com.lanlatra.basic.text.span

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * 把所在的一行压成 [height] 像素高，用作引用与正文之间的间隔
 */
class BackgroundColorSpan1(private val height: Int) : LineHeightSpan {

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
        fm.top = 0
        fm.ascent = 0
        fm.descent = height
        fm.bottom = height
    }
}
