package com.lanlatra.novel.sharebean.reader

import com.lanlatra.novel.sharebean.SimpleChapterBean

/**
 * 书籍的一个章节
 */
class BookChapterBean : SimpleChapterBean() {
    var bookId: String? = null
}
