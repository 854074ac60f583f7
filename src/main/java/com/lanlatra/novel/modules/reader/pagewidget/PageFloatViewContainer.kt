package com.lanlatra.novel.modules.reader.pagewidget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lanlatra.novel.modules.reader.pagewidget.animation.PageAnimation
import com.lanlatra.novel.modules.reader.pagewidget.animation.StaticPageAnimation

/**
 * 阅读页：通过 [PageAnimation] 画出 [PageLoader] 排好的当前页；点左侧三分之一上一页，右侧三分之一下一页，中间打开菜单
 */
class PageFloatViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface FloatViewDrawable {
        fun drawFloatView(canvas: Canvas, bitmap: Bitmap)
        fun isDraggable(): Boolean
        fun isFloating(): Boolean
    }

    var pageLoader: PageLoader? = null
        set(value) {
            field = value
            if (width > 0) createAnimation(width, height)
        }

    /** 点中间时调用 */
    var onCenterClick: (() -> Unit)? = null

    var animation: PageAnimation? = null
        private set

    private var floatViewDrawable: FloatViewDrawable? = null

    fun setFloatViewDrawable(drawable: FloatViewDrawable?) {
        floatViewDrawable = drawable
    }

    fun startFloatView() {
        invalidate()
    }

    fun stopFloatView() {
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) createAnimation(w, h)
    }

    private fun createAnimation(w: Int, h: Int) {
        val loader = pageLoader ?: return
        animation?.release()
        animation = StaticPageAnimation(w, h, 0, 0, this, loader).also { it.attachContainer(this) }
        loader.onSizeChanged(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        animation?.drawPage(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val loader = pageLoader ?: return true
            when {
                event.x < width / 3f -> if (loader.hasPrevious()) loader.prev()
                event.x > width * 2 / 3f -> loader.next()
                else -> onCenterClick?.invoke()
            }
        }
        return true
    }
}
