package com.lanlatra.novel.modules.bookstore.bean

import com.lanlatra.novel.sharebean.SimpleNovelBean

/**
 * 分页的书籍列表：total 为总页数
 */
class StaticPageNovelResult {
    var total: Int = 0
    var list: List<SimpleNovelBean>? = null
}
