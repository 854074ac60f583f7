/*
 * Hosts one banner child, measuring it at up to screen width with unbounded height, shrinking it
 * uniformly when it is wider than the container, and pinning it to the bottom-left edge. onMeasure
 * sets the child's scale, and onLayout reads that scale back to offset the child. While the
 * container is empty, the view from childViewGetter is drawn instead.
 */
package com.lanlatra.novel.modules.index.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.lanlatra.basic.util.StatusBarUtils

class BannerAdContainer @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, set, defStyleAttr) {

    /**
     * Supplies a view that is drawn in place of a child while the container has none.
     */
    var childViewGetter: (() -> View?)? = null

    init {
        // A ViewGroup skips its own drawing by default, so without this the placeholder would
        // never be painted.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (childCount <= 0) {
            childViewGetter?.invoke()?.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) {
            return
        }
        val childView = getChildAt(0)
        val width = childView.measuredWidth
        val height = childView.measuredHeight
        var dx = 0
        var dy = 0
        if (childView.scaleX != 1f) {
            // Offsets by half the size lost to scaling; a width of 400 at scale 0.5 gives dx =
            // (200 - 400) / 2 = -100.
            dx = ((childView.measuredWidth * childView.scaleX - childView.measuredWidth) / 2f).toInt()
            dy = ((childView.measuredHeight * childView.scaleY - childView.measuredHeight) / 2f).toInt()
        }


        val scaleHeight = dy
        val top = t - this.top
        // Bottom-aligns the child, and the negative dy from shrinking moves it down so the scaled
        // content meets the bottom edge.
        val childViewTop = top + (measuredHeight - height) - scaleHeight
        val childViewLeft = l - left + dx
        val childViewRight = childViewLeft + width
        val childViewBottom = childViewTop + height
        childView.layout(childViewLeft, childViewTop, childViewRight, childViewBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount == 0) {
            return
        }
        val childView = getChildAt(0)
        childView.measure(
            MeasureSpec.makeMeasureSpec(StatusBarUtils.getScreenWidth(context), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // Scale the child down to fit when it is wider than the container
        if (childView.measuredWidth > measuredWidth) {
            // A 360-wide container and a 720-wide child give a scale of 0.5 on both axes.
            val scale = measuredWidth / childView.measuredWidth.toFloat()
            childView.scaleX = scale
            childView.scaleY = scale
        }
    }
}
