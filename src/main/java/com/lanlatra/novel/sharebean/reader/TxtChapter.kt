package com.lanlatra.novel.sharebean.reader

/**
 * 待下载内容的章节
 */
class TxtChapter {
    var id: String? = null
    var title: String? = null
    var link: String? = null
}
