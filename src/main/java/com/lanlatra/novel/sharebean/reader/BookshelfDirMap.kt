/*
 * Keeps bookshelf groups keyed by title in an insertion-ordered map, and saves the whole object as
 * JSON in MMKV under one key after every change. load restores it, falling back to an empty
 * instance when nothing is stored or parsing yields null. Each group's book keys live in a
 * BookshelfDirMapInner.
 */
package com.lanlatra.novel.sharebean.reader

import androidx.annotation.Keep
import app.storage.kv.MmkvStore
import com.lanlatra.basic.app.App
import com.lanlatra.basic.util.JsonUtils
import com.lanlatra.basic.util.showToast

/**
 * 书架分组
 *
 */
@Keep
class BookshelfDirMap {
    private var dirs: MutableMap<String, BookshelfDirMapInner>? = null

    /**
     *  内存里没有就创建内存缓存
     */
    private fun getDirs(): MutableMap<String, BookshelfDirMapInner>? {
        // dirs starts out null, so every access goes through this method.
        if (dirs == null) {
            dirs = LinkedHashMap()
        }
        return dirs
    }

    fun createDir(title: String, keys: String?) {
        if (getDirs()?.get(title) != null) {
            // 分组已经存在
            App.getInstance().showToast("分组已经存在")
            return
        }
        insertToDir(title, keys)

    }

    fun getDir(title: String): BookshelfDirMapInner? {
        return getDirs()?.get(title)
    }

    fun getDirsList(): List<BookshelfDirMapInner> {
        // Copies the groups into a new list in insertion order, so callers get a snapshot rather
        // than a live view.
        return getDirs()?.mapTo(ArrayList(getDirs()?.size ?: 0)) {
            it.value
        }?.toList() ?: mutableListOf()
    }

    /**
     * 插入到分组
     */
    fun insertToDir(title: String, keys: String?) {
        val dir = getDirs()?.get(title)
        if (dir == null) {
            val bookshelfDirMapInner = BookshelfDirMapInner()
            bookshelfDirMapInner.title = title
            bookshelfDirMapInner.putKeys(keys)
            val dirs = getDirs()
            dirs?.put(title, bookshelfDirMapInner)
        } else {
            dir.putKeys(keys)
        }
        saveAllDir()
    }

    /**
     * 删除一个分组
     */
    fun remove(title: String?) {
        getDirs()?.remove(title)
        saveAllDir()
    }

    fun rename(oldTitle: String?, newTitle: String?): Boolean {
        // Renaming to the same title passes this check. The group is then removed and re-added,
        // which moves it to the end of the order.
        if (newTitle != null && newTitle != oldTitle && getDirs()?.containsKey(newTitle) == true) {
            // 分组已经存在
            App.getInstance().showToast("分组已经存在")
            return false
        }
        val bookshelfDirMapInner = getDirs()?.remove(oldTitle)
        // If newTitle is null, the group is removed and not re-added. A missing oldTitle changes
        // nothing, but the map is still saved and true is returned.
        if (newTitle != null && bookshelfDirMapInner != null) {
            val dirs = getDirs()
            if (dirs != null) {
                bookshelfDirMapInner.title = newTitle
                dirs.put(newTitle, bookshelfDirMapInner)
            }
        }
        saveAllDir()
        return true
    }

    fun saveAllDir() {
        MmkvStore.put(key, JsonUtils.toJson(this))
    }

    companion object {
        fun load(): BookshelfDirMap {
            val text = MmkvStore.getString(key)
            if (text != null) {
                return JsonUtils.fromJson(text, BookshelfDirMap::class.java) ?: BookshelfDirMap()
            }
            return BookshelfDirMap()
        }

        private const val key = "BookshelfDir.MAP"
    }
}
