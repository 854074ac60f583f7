package com.lanlatra.basic.util;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 资源读取工具
 */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    public static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }
}
