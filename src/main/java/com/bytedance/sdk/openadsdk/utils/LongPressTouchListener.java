/*
 * Times a long press itself: a down event posts a delayed runnable on the view's handler, and an
 * up event, or a move of more than 50 pixels on either axis, removes it before it fires. The view,
 * delay and listener fields are read by that runnable when it runs.
 */
package com.bytedance.sdk.openadsdk.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 用于控制长按时间
 */
final class LongPressTouchListener implements View.OnTouchListener {

    //控制是否是长按状态
    private Runnable longPressRunnable;
    final View view;
    final long delayMillis;
    final View.OnLongClickListener listener;

    //记录按下时触控点的 x 和 y 坐标
    private int downX;
    private int downY;

    LongPressTouchListener(View view, long delayMillis, View.OnLongClickListener listener) {
        this.view = view;
        this.delayMillis = delayMillis;
        this.listener = listener;
        this.longPressRunnable = new LongPressRunnable(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Handler handler = view.getHandler();
        // With no handler, as when the view is not attached to a window, no timer is posted and
        // the event is not consumed.
        if (null == handler) return false;
        int eventX = (int) event.getX(), eventY = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Cancelling first stops a repeated down from leaving two pending runnables.
            handler.removeCallbacks(longPressRunnable);
            downX = eventX;
            downY = eventY;
            handler.postDelayed(longPressRunnable, delayMillis);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //判断移动距离是否过长
            int mistake = 50;
            // Example: a down at (100, 200) followed by a move to (160, 200) gives a 60-pixel gap,
            // over 50, so the press is cancelled; a move to (140, 230) keeps it pending.
            if (Math.abs(downX - eventX) > mistake || Math.abs(downY - eventY) > mistake) {
                handler.removeCallbacks(longPressRunnable);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            handler.removeCallbacks(longPressRunnable);
        }
        // Consumes the event only for views that are neither clickable nor long-clickable, so
        // views with their own click handling still receive it.
        return !v.isClickable() && !v.isLongClickable();
    }
}
