package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 带快速滚动条的RecyclerView：按住右侧滑块拖动，列表跳到对应位置；拖动开始和结束时通知[FastScroller]的监听
 */
open class BaseRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    val fastScroller = FastScroller(this)
    private var scrollVerticallyEnabled = true

    /** 关掉时列表不随手指滚动（如展开动画进行中） */
    fun setScrollVerticallyEnabled(enabled: Boolean) {
        scrollVerticallyEnabled = enabled
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = scrollVerticallyEnabled && super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean = scrollVerticallyEnabled && super.onTouchEvent(e)

    init {
        addItemDecoration(fastScroller)
        addOnItemTouchListener(fastScroller)
    }

    class FastScroller(private val list: RecyclerView) : ItemDecoration(), OnItemTouchListener {
        private val density = list.resources.displayMetrics.density
        private val thumbWidth = 6 * density
        private val thumbHeight = 48 * density
        private val paint = Paint().apply { color = 0x80888888.toInt() }
        private var listener: ((Boolean) -> Unit)? = null
        private var dragging = false

        fun setOnFastScrollingListener(listener: (Boolean) -> Unit) {
            this.listener = listener
        }

        private fun scrollable() = list.computeVerticalScrollRange() > list.height

        private fun thumbTop(): Float {
            val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
            return if (range <= 0) 0f else (list.height - thumbHeight) * list.computeVerticalScrollOffset() / range
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: State) {
            if (!scrollable()) return
            val top = thumbTop()
            c.drawRect(list.width - thumbWidth, top, list.width.toFloat(), top + thumbHeight, paint)
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_DOWN && scrollable() && e.x >= list.width - thumbWidth * 4) {
                val top = thumbTop()
                if (e.y in top..top + thumbHeight) setDragging(true)
            }
            return dragging
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> scrollTo(e.y)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setDragging(false)
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        private fun scrollTo(y: Float) {
            val count = list.adapter?.itemCount ?: return
            val position = ((y / list.height).coerceIn(0f, 1f) * (count - 1)).toInt()
            val manager = list.layoutManager
            if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0) else list.scrollToPosition(position)
        }

        private fun setDragging(dragging: Boolean) {
            if (this.dragging != dragging) {
                this.dragging = dragging
                listener?.invoke(dragging)
            }
        }
    }
}
