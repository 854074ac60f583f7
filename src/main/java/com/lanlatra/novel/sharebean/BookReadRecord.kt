package com.lanlatra.novel.sharebean

import com.lanlatra.novel.sharebean.reader.CollBookBean

/**
 * 阅读历史的一条：读到的章节与时间（毫秒）
 */
class BookReadRecord(
    var bookId: String = "",
    var bookName: String? = null,
    var cover: String? = null,
    var lastChapterName: String? = null,
    var chapterIndex: Int = -1,
    var lastRead: Long = 0,
    var collBook: CollBookBean? = null
) {
    /** 本地导入的书，没有在线详情 */
    val isLocal: Boolean get() = collBook?.isLocal == true
}
