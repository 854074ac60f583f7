/*
 * Keeps novels whose title differs from name by exact, case-sensitive comparison; a matching title
 * returns false.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.novel.sharebean.SimpleNovelBean

/**
 * 过滤不同名
 */
internal class NotSameNameFilter(private val name: String): (SimpleNovelBean) -> Boolean {
    override fun invoke(it: SimpleNovelBean): Boolean {
        val bookName = it.title
        return bookName != name
    }
}
