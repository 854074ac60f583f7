package com.lanlatra.basic.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 默认的容错解析：数字字段收到空字符串或 null 时按默认值处理，而不是解析失败；CharSequence 字段按字符串解析
 */
public class DefaultGsonAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (raw == CharSequence.class) {
            return (TypeAdapter<T>) gson.getAdapter(String.class);
        }
        boolean primitive = raw.isPrimitive();
        Class<?> boxed = primitive ? box(raw) : raw;
        if (!Number.class.isAssignableFrom(boxed) || boxed == Number.class) {
            return null;
        }
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                if (token == JsonToken.NULL) {
                    in.nextNull();
                    return primitive ? (T) zero(boxed) : null;
                }
                if (token == JsonToken.STRING) {
                    String s = in.nextString().trim();
                    if (s.isEmpty()) {
                        return primitive ? (T) zero(boxed) : null;
                    }
                    return delegate.fromJsonTree(new com.google.gson.JsonPrimitive(s));
                }
                return delegate.read(in);
            }
        };
    }

    private static Class<?> box(Class<?> c) {
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return c;
    }

    private static Object zero(Class<?> boxed) {
        if (boxed == Integer.class) return 0;
        if (boxed == Long.class) return 0L;
        if (boxed == Double.class) return 0d;
        if (boxed == Float.class) return 0f;
        if (boxed == Short.class) return (short) 0;
        if (boxed == Byte.class) return (byte) 0;
        return null;
    }
}
