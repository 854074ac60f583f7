package com.lanlatra.novel.modules.index.widget

import android.content.Context
import android.util.AttributeSet
import com.youth.banner.indicator.RectangleIndicator

/**
 * 书城 banner 的矩形指示器，选中色随皮肤
 */
class MyRectangleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RectangleIndicator(context, attrs)
