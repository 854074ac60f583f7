package com.lanlatra.novel.modules.bookstore.bean

import com.lanlatra.novel.sharebean.SimpleNovelBean

/**
 * 栏目分页数据
 */
class BookstoreColumnPageData {
    var novels: List<SimpleNovelBean>? = null
    var pageCount: Int = 0
}
