package com.lanlatra.basic.gson;

import com.google.gson.TypeAdapterFactory;

public final class GsonAdapterFactories {
    private GsonAdapterFactories() {
    }

    public static TypeAdapterFactory create() {
        return new DefaultGsonAdapterFactory();
    }
}
