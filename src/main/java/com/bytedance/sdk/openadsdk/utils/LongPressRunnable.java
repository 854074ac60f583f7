/*
 * Deferred task run by the view's handler; it passes the listener's view to the long-click
 * callback and ignores the boolean the callback returns.
 */
package com.bytedance.sdk.openadsdk.utils;

import android.view.View;

class LongPressRunnable implements Runnable {
    final LongPressTouchListener outer;
    LongPressRunnable(LongPressTouchListener relate) {
        this.outer = relate;
    }

    @Override
    public void run() {
        View.OnLongClickListener longClickListener = outer.listener;
        if (null != longClickListener) {
            longClickListener.onLongClick(outer.view);
        }
    }
}
