/*
 * Holds a group's book keys as a set, stored as a map whose values equal its keys. putKeys and
 * deleteKeys take comma-separated lists and ignore null.
 */
package com.lanlatra.novel.sharebean.reader

import androidx.annotation.Keep

@Keep
class BookshelfDirMapInner {
    var title: String? = null
    private var idMap: MutableMap<String, String>? = null

    private fun getIdMap(): MutableMap<String, String>? {
        if (idMap == null) {
            idMap = LinkedHashMap()
        }
        return idMap
    }

    operator fun contains(key: String?): Boolean {
        return getIdMap()?.containsKey(key) ?: false
    }

    fun deleteKeys(keys: String?) {
        if (keys == null) {
            return
        }
        val split = keys.split(",")
        for (value in split) {
            getIdMap()?.remove(value)
        }
    }

    fun putKeys(keys: String?) {
        if (keys == null) {
            return
        }
        // Keys are not trimmed: "a,b" adds a and b, while "a, b" adds "a" and " b". Repeated keys
        // collapse into one.
        val split = keys.split(",")
        for (value in split) {
            getIdMap()?.put(value, value)
        }
    }
}
