/*
 * Checks a runtime permission through whichever ContextCompat class can be found on the classpath
 * by reflection. It also holds two lookup tables: mobile country and network codes mapped to
 * carrier names, and a list of phone makers.
 */
package com.lanlatra.basic.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class DeviceInfoUtil {
    private static final String TAG = "DeviceInfoUtil";

    /**
     * Maps a five-digit mobile country plus network code to a Chinese carrier name; several codes
     * map to the same carrier.
     */
    private static final HashMap<String, String> MCC_MNC_MAP = new HashMap<String, String>() {
        {
            put("46000", "中国移动");
            put("46002", "中国移动");
            put("46008", "中国移动");
            put("46007", "中国移动");
            put("46001", "中国联通");
            put("46006", "中国联通");
            put("46009", "中国联通");
            put("46003", "中国电信");
            put("46005", "中国电信");
            put("46011", "中国电信");
            put("46004", "中国卫通");
            put("46020", "中国铁通");
        }
    };

    private static final ArrayList<String> MANUFACTURERS = new ArrayList<String>() {
        {
            add("HUAWEI");
            add("OPPO");
            add("vivo");
        }
    };

    /**
     * Tries the support-library ContextCompat first and then the AndroidX one. If neither loads,
     * the permission is treated as granted without any check.
     */
    public static boolean hasPermission(Context context, String permission) {
        Class<?> contextCompat = null;
        try {
            contextCompat =
                    Class.forName("android.support.v4.content.ContextCompat");
        } catch (final Exception ignored) {
        }
        if (contextCompat == null) {
            try {
                contextCompat =
                        Class.forName("androidx.core.content.ContextCompat");
            } catch (final Exception ignored) {
            }
        }
        if (contextCompat == null) {
            return true;
        }
        try {
            // checkSelfPermission is static, so invoke is called with a null target and the boxed
            // int result is unwrapped.
            final Method checkSelfPermissionMethod =
                    contextCompat.getMethod(
                            "checkSelfPermission", Context.class, String.class);
            final int result =
                    (Integer)
                            checkSelfPermissionMethod.invoke(null, context, permission);
            return result == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // Reached only after a reflection failure, which is logged and then also treated as
        // granted.
        return true;
    }

}
