package com.lanlatra.basic.util;

import android.text.TextUtils;

/**
 * JSON 与对象互转（默认 Gson）
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonProvider.getDefaultGson().fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GsonProvider.getDefaultGson().toJson(value);
    }
}
