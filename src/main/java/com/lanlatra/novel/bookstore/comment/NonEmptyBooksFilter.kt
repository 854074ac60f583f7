/*
 * Passes a FinalCategoryNovel only when its books list is non-null and holds at least one element;
 * null and empty lists both fail.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import io.reactivex.rxjava3.functions.Predicate

/**
 * 过滤无小说的数据
 */
internal object NonEmptyBooksFilter: Predicate<FinalCategoryNovel> {
    override fun test(t: FinalCategoryNovel): Boolean {
        return t.books?.isNotEmpty() == true
    }
}
