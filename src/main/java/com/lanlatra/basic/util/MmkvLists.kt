package com.lanlatra.basic.util

import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * 以 JSON 存取列表
 */
fun <T> MMKV.putList(key: String, list: List<T>?, type: Class<T>) {
    encode(key, GsonProvider.getDefaultGson().toJson(list, TypeToken.getParameterized(List::class.java, type).type))
}

inline fun <reified T> MMKV.getList(key: String): List<T>? {
    val json = decodeString(key) ?: return null
    return GsonProvider.getDefaultGson().fromJson(json, TypeToken.getParameterized(List::class.java, T::class.java).type)
}
