package com.lanlatra.basic.util;

import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * 按下状态的颜色：RGB 各分量减去 off（不小于 0），透明度不变
     */
    public static int pressedColor(int color, int off) {
        return Color.argb(Color.alpha(color),
                Math.max(Color.red(color) - off, 0),
                Math.max(Color.green(color) - off, 0),
                Math.max(Color.blue(color) - off, 0));
    }

    /**
     * 换成给定透明度（0-255）的同一颜色
     */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
