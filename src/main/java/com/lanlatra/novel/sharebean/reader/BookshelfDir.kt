/*
 * A bookshelf group that always reports itself as a directory. getBook creates its list on first
 * use and keeps it, so callers can add to it.
 */
package com.lanlatra.novel.sharebean.reader

import androidx.annotation.Keep

/**
 * 书架分组
 *
 */
@Keep
class BookshelfDir : BookShelfItem {
    var books: MutableList<CollBookBean>? = null
    var bookIds: String? = null
    var title: String? = null
    override fun getBook(): MutableList<CollBookBean> {
        if (books == null) {
            books = mutableListOf()
        }
        return books ?: mutableListOf()
    }

    override fun getDirTitle(): String = title.toString()

    override fun isDir(): Boolean = true
}
