package com.lanlatra.basic.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时长的显示格式
 */
public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    /**
     * 今天的日期，如 2024-01-31
     */
    public static String today() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /**
     * 毫秒时间：今年的显示月日，往年的带上年份
     */
    public static String format(long millis) {
        String pattern = format(millis, "yyyy").equals(format(System.currentTimeMillis(), "yyyy")) ? "MM-dd" : "yyyy-MM-dd";
        return format(millis, pattern);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒时长分成数值与单位两部分：不到一小时按分钟，否则按小时
     */
    public static String[] formatDuration(long millis) {
        long minutes = millis / 60000;
        if (minutes < 60) {
            return new String[]{String.valueOf(minutes), "分钟"};
        }
        return new String[]{MathUtilsKt.format(minutes / 60f, 1), "小时"};
    }
}
