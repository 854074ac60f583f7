package com.lanlatra.novel.sharebean

import com.lanlatra.basic.bean.JsonParcelable

/**
 * 书籍摘要：列表、书城栏目、排行等处使用
 */
class SimpleNovelBean : JsonParcelable() {
    var id: Long = 0
    var bookId: String = ""
    var title: String? = null
    var author: String? = null
    var cover: String? = null
    var intro: String? = null
    /** 1 连载，2 完结 */
    var status: Int = 0
    var wordCount: Int = 0
    var score: String? = null
    var categoryId: Int = 0
    var category: String? = null
    /** 更新时间（秒） */
    var updateTime: Long = 0
    var totalChapter: Int = 0
    /** 来源 */
    var sourceId: Int = 0
    var sortType: Int = 0
    var readingCount: Int = 0
    var tag: String? = null

    companion object {
        @JvmField
        val CREATOR = creator<SimpleNovelBean>()
    }
}
