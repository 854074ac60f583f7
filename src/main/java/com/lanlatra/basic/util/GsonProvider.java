/*
 * Holds three shared Gson instances. One registers DefaultGsonAdapterFactory, one registers the
 * factory from GsonAdapterFactories.create(), and one adds no adapters. Each lives in its own
 * nested holder class, so JVM class initialization builds each instance lazily on its first getter
 * call, exactly once and thread-safely.
 */
package com.lanlatra.basic.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlatra.basic.gson.DefaultGsonAdapterFactory;
import com.lanlatra.basic.gson.GsonAdapterFactories;

/**
 * Gson提供器
 */
public final class GsonProvider {

    private static class DefaultGsonHolder {
        private static Gson gson = new GsonBuilder().registerTypeAdapterFactory(new
                DefaultGsonAdapterFactory()).create();
    }

    private static class AdapterGsonHolder {
        private static Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GsonAdapterFactories.create())
                .create();
    }

    private static class PlainGsonHolder {
        private static Gson gson = new GsonBuilder().create();
    }

    public static Gson getDefaultGson() {
        return DefaultGsonHolder.gson;
    }

    public static Gson getAdapterGson() {
        return AdapterGsonHolder.gson;
    }

    public static Gson getPlainGson() {
        return PlainGsonHolder.gson;
    }
}
