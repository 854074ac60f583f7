/*
 * Attaches a touch listener that fires a long-click callback after a chosen delay, and uses it to
 * show a toast once a view has been held for three seconds.
 */
package com.bytedance.sdk.openadsdk.utils;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.toast.ToastHelper;

/**
 * 长按时弹Toast
 */
public class LongClickUtils {
    public static void setDelayedLongClickListener(View view, long delayMillis, View.OnLongClickListener listener) {
        if (view == null || listener == null) return;
        // A view keeps a single touch listener, so this replaces any touch listener already set on
        // it.
        view.setOnTouchListener(new LongPressTouchListener(view, delayMillis, listener));
    }

    public static void setLongClickToast(final View targetView, final String toast) {
        setDelayedLongClickListener(targetView, (long) 3 * 1000, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (targetView != null) {
                    ToastHelper.show(targetView.getContext(),toast);
                }
                // LongPressRunnable ignores this return value, so returning false has no effect on
                // the touch handling.
                return false;
            }
        });
    }
}
