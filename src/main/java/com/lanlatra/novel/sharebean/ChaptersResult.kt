package com.lanlatra.novel.sharebean

/**
 * 书籍 zip 中的 chapter.json：章节目录
 */
class ChaptersResult {
    var chapters: List<SimpleChapterBean> = emptyList()
}
