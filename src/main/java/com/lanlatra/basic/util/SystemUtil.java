package com.lanlatra.basic.util;

import android.os.Build;

/**
 * 设备信息
 */
public final class SystemUtil {
    private SystemUtil() {
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
