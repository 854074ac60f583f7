package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import kotlin.math.abs

/**
 * 列表项侧滑菜单：第一个子视图是内容，其余子视图是排在内容右侧的菜单，左滑露出。
 * 同一列表里由 [Callback] 记住打开的那一个，打开新的时关闭旧的
 */
class RvSlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    interface Callback {
        fun isSlideEnabled(): Boolean
        fun getOpenedLayout(): RvSlideLayout?
        fun setOpenedLayout(layout: RvSlideLayout?)
        fun onSlideReset()
    }

    interface IdProvider {
        fun getId(): String
    }

    private var callback: Callback? = null
    private var idProvider: IdProvider? = null
    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * 复用给另一项时，关掉为上一项打开的菜单
     */
    fun setIdProvider(provider: IdProvider?) {
        if (idProvider?.getId() != provider?.getId() && scrollX != 0) {
            close(false)
        }
        idProvider = provider
    }

    fun getContentView(): View = getChildAt(0)

    private val menuWidth: Int
        get() = (1 until childCount).sumOf { getChildAt(it).measuredWidth }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = getContentView()
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val height = MeasureSpec.makeMeasureSpec(content.measuredHeight, MeasureSpec.EXACTLY)
        for (i in 1 until childCount) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), height)
        }
        setMeasuredDimension(resolveSize(content.measuredWidth, widthMeasureSpec), content.measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val width = if (i == 0) measuredWidth else child.measuredWidth
            child.layout(left, 0, left + width, measuredHeight)
            left += width
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
                val opened = callback?.getOpenedLayout()
                if (opened != null && opened !== this) {
                    opened.close(true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (callback?.isSlideEnabled() != false && abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                scrollTo((scrollX - (event.x - lastX)).toInt().coerceIn(0, menuWidth), 0)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (scrollX > menuWidth / 2) open() else close(true)
                dragging = false
            }
        }
        return true
    }

    fun open() {
        scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0)
        invalidate()
        callback?.setOpenedLayout(this)
    }

    fun close(anim: Boolean) {
        if (anim) {
            scroller.startScroll(scrollX, 0, -scrollX, 0)
            invalidate()
        } else {
            scroller.forceFinished(true)
            scrollTo(0, 0)
        }
        callback?.let {
            if (it.getOpenedLayout() === this) it.setOpenedLayout(null)
            it.onSlideReset()
        }
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            invalidate()
        }
    }
}
