package com.lanlatra.novel.modules.bookstore.bean

import com.lanlatra.basic.bean.JsonParcelable

/**
 * 当前用户删掉的书评 id，以及最后一次删除的时间
 */
class BookCommentRemoved : JsonParcelable() {
    private val ids = HashSet<Int>()
    var lastTimestamp: Long = 0
        private set

    val removedCount: Int get() = ids.size

    fun add(id: Int) {
        ids.add(id)
        lastTimestamp = System.currentTimeMillis()
    }

    fun contains(id: Int): Boolean = ids.contains(id)

    companion object {
        @JvmField
        val CREATOR = creator<BookCommentRemoved>()
    }
}
