/*
 * Keeps a clock that can be synced to server time. setServerTime records the server value together
 * with an elapsedRealtime baseline, and later reads add the elapsed time since then, so device
 * clock changes do not affect it. Before any sync, the device clock is used. The class also stores
 * first-run and first-read flags in the "sp_system" preferences, and wraps native time, clearing
 * of system UI flags and the screen-off timeout setting.
 */
package com.lanlatra.basic.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import cn.fxlcy.anative.Native;

/**
 * 系统时间
 */

public class SystemTimeUtils {

    private static Long serverTimeMillis;
    private static long elapsedBaseMillis;

    private static Boolean firstRunCache;

    public synchronized static void setServerTime(long serverTime) {
        SystemTimeUtils.serverTimeMillis = serverTime;
        elapsedBaseMillis = SystemClock.elapsedRealtime();
    }

    public synchronized static long getCurrentTimeMillis() {
        if (serverTimeMillis == null) {
            return System.currentTimeMillis();
        }
        // Example: a sync to 1,000,000 at elapsed 5,000, read at elapsed 8,000, returns 1,003,000.
        return (SystemClock.elapsedRealtime() - elapsedBaseMillis) + serverTimeMillis;
    }

    public static long getCurrentTimeSeconds() {
        // Integer division truncates, so 1,999 ms gives 1 second.
        return getCurrentTimeMillis() / 1000L;
    }

    /**
     * 当前时间
     */
    public static long getNativeTimeSeconds() {
        return Native.system_currentTimeSeconds();
    }

    @SuppressLint("ApplySharedPref")
    public static boolean isFirstRun(Context context) {
        // The first call reads "first_run" (default true) and stores false with a synchronous
        // commit. It caches that first answer, so every later call in the process returns it.
        // resetFirstRun changes only the cache, not the stored flag.
        if (firstRunCache != null) {
            return firstRunCache;
        }
        SharedPreferences sp = PrefsHolder.getInstance().getPreferences(context);
        boolean isFirstRun = sp.getBoolean("first_run", true);
        sp.edit().putBoolean("first_run", false).commit();
        firstRunCache = isFirstRun;
        return isFirstRun;
    }

    /**
     * 标记为非首次运行
     */
    public static void resetFirstRun() {
        firstRunCache = false;
    }

    private static class PrefsHolder {
        private static PrefsHolder instance;

        /**
         * A lazily created instance with no locking; it only wraps getSharedPreferences on the
         * passed context.
         */
        private static PrefsHolder getInstance() {
            if (instance == null) {
                instance = new PrefsHolder();
            }
            return instance;
        }

        private SharedPreferences getPreferences(Context context) {
            return context.getSharedPreferences("sp_system", Context.MODE_PRIVATE);
        }
    }

    /**
     * 兼容
     */
    public static void clearSystemUiVisibility(Activity activity) {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system UI flag, but only on API 23 and
        // above.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }


    /**
     * Not cached. It returns true only until the first stored false is read back, and apply writes
     * asynchronously.
     */
    public static boolean isFirstRead(Context context) {
        SharedPreferences sp = PrefsHolder.getInstance().getPreferences(context);
        boolean isFirstRun = sp.getBoolean("first_read", true);
        sp.edit().putBoolean("first_read", false).apply();
        return isFirstRun;
    }


    /**
     * 获取设置的在无操作后多久休眠
     *
     * @return 毫秒
     */
    public static int getScreenOffTimeout(Context context) {
        int defVal = 0;
        try {
            // Stays 0 when the setting is missing or the read throws.
            defVal = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Exception ignored) {
        }
        return defVal;
    }
}
