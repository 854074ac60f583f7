package com.lanlatra.novel.modules.bookstore.bean

import com.lanlatra.novel.sharebean.SimpleNovelBean

/**
 * 完结书单栏目与其中的书
 */
class FinalCategoryNovel {
    var books: List<SimpleNovelBean>? = null
    lateinit var tag: FinalCategoryTag
}
