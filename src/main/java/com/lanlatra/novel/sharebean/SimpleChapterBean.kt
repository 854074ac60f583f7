package com.lanlatra.novel.sharebean

/**
 * 章节目录项：link 为章节内容地址
 */
open class SimpleChapterBean {
    var id: String = ""
    var title: String? = null
    var link: String? = null
}
