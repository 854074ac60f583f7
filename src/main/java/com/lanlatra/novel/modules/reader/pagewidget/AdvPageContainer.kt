/*
 * A LinearLayout whose own drawing and its children's drawing are skipped at runtime and happen
 * only in the layout editor, while touch handling is passed straight to LinearLayout.
 */
package com.lanlatra.novel.modules.reader.pagewidget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class AdvPageContainer(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    init {
        // Without this flag the framework can skip draw() and call dispatchDraw directly, so the
        // children would render and get past the edit-mode check in draw.
        setWillNotDraw(false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(event)
    }

    // Draws itself and its children only in the layout editor; at runtime normal drawing is skipped.
    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        if (isInEditMode) {
            super.draw(canvas)
        }
    }
}
