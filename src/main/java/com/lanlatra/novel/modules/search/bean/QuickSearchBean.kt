package com.lanlatra.novel.modules.search.bean

/**
 * 搜索结果；书名、作者、简介可带关键词高亮
 */
class QuickSearchBean {
    var list: List<Item>? = null
    var total: Int = 0

    class Item {
        var id: Long = 0
        var bookName: CharSequence? = null
        var author: CharSequence? = null
        var intro: CharSequence? = null
        var cover: String? = null
    }
}
