package com.lanlatra.basic.util;

import android.content.SharedPreferences;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

/**
 * 可存取 Parcelable 的偏好存储
 */
public interface ExtendedPreferences extends SharedPreferences.Editor {

    <T extends Parcelable> T getParcelable(String key, Class<T> clazz);

    <T extends Parcelable> T getParcelable(String key, Class<T> clazz, T defValue);

    <T extends Parcelable> SharedPreferences.Editor putParcelable(String key, T value);

    /**
     * 以 MMKV 为存储，最多保留 cacheSize 个最近使用的键
     */
    static ExtendedPreferences wrap(MMKV mmkv, int cacheSize) {
        return new MmkvPreferences(mmkv, cacheSize);
    }
}
