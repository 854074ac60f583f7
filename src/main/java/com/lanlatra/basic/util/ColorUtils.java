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
}
