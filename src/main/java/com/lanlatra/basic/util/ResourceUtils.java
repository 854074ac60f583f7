package com.lanlatra.basic.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * 读取 raw 资源中的 json 并解析为 type，资源不存在或解析失败时为 null
     */
    public static <T> T parseRawResource(Context context, int rawRes, Type type) {
        if (rawRes == 0) {
            return null;
        }
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            return GsonProvider.getDefaultGson().fromJson(com.lanlatra.basic.stream.StreamReader.read(in), type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
