/*
 * Key-value access over MMKV, mostly against one shared instance with ID APPLICATION opened in
 * multi-process mode. Each method without an MMKV parameter forwards to an overload that takes
 * one. Serializable values are stored as bytes through SerializeUtils and read back the same way.
 */
package app.storage.kv

import com.lanlatra.basic.mmkv.SerializeUtils
import com.tencent.mmkv.MMKV
import java.io.Serializable

object MmkvStore {

    // 延迟获取 APPLICATION 实例
    private val defaultMmkvLazy = lazy {
        MMKV.mmkvWithID("APPLICATION", MMKV.MULTI_PROCESS_MODE)
    }

    private val defaultMmkv: MMKV
        get() = defaultMmkvLazy.value

    fun <T> put(key: String?, value: T?) {
        encode(defaultMmkv, key, value)
    }

    fun <T : Serializable> getSerializable(key: String?): T? {
        return getSerializable(defaultMmkv, key)
    }

    fun getString(key: String?): String? {
        return getString(defaultMmkv, key)
    }

    fun getBytes(key: String?): ByteArray? {
        return getBytes(defaultMmkv, key)
    }

    /**
     * A missing key reads as 0, here and in getLong.
     */
    fun getInt(mv: MMKV, key: String?): Int = mv.decodeInt(key, 0)

    fun getInt(key: String?): Int = getInt(defaultMmkv, key)

    fun getLong(key: String?): Long = getLong(defaultMmkv, key)

    fun getLong(mv: MMKV, key: String?): Long = mv.decodeLong(key, 0)

    fun <T : Serializable> getSerializable(mv: MMKV, key: String?): T? {
        val decodeBytes = mv.decodeBytes(key)
        val deserialize = SerializeUtils.deserialize(decodeBytes)
        // The cast is unchecked, so the stored type is not verified at this point.
        return deserialize as T?
    }

    fun getString(mv: MMKV, key: String?): String? {
        return mv.decodeString(key, null)
    }

    fun <T> encode(mv: MMKV, key: String?, value: T?) {
        // Null values and types outside the branches below are not written, so any existing value
        // under the key stays.
        if (value != null) {
            // Order matters: String and ByteArray are also Serializable, so their own branches
            // must come before the Serializable one.
            when (value) {
                is String -> mv.encode(key, value)
                is Int -> mv.encode(key, value)
                is Boolean -> mv.encode(key, value)
                is Float -> mv.encode(key, value)
                is Long -> mv.encode(key, value)
                is Double -> mv.encode(key, value)
                is ByteArray -> mv.encode(key, value)
                is Serializable -> mv.encode(key, SerializeUtils.serialize(value))
                else -> {}
            }
        }
    }

    fun getBytes(mv: MMKV, key: String?): ByteArray? {
        return mv.decodeBytes(key)
    }
}
