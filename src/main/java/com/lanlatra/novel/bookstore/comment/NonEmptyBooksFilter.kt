package com.lanlatra.novel.bookstore.comment

import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import d.a.w.d.g_2

/**
 * 过滤无小说的数据
 */
internal object NonEmptyBooksFilter: g_2<FinalCategoryNovel> {
    override fun test(t: FinalCategoryNovel): Boolean {
        return t.books?.isNotEmpty() == true
    }
}
