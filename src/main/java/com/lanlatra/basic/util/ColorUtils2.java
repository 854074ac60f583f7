package com.lanlatra.basic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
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

    public static String getString(Context context, @StringRes int id) {
        return context.getString(id);
    }

    public static android.graphics.drawable.Drawable getDrawable(Context context, @DrawableRes int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }

    public static int dp2pxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static Bitmap decodeBitmap(Context context, @DrawableRes int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }
}
