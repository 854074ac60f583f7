package com.lanlatra.basic.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStatusBarHeight(@Nullable Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
