/*
 * Lists the actions a read page can request, each taking only ids and parameters and returning
 * nothing, so results must reach the page by another path. uploadUrl takes the same fields, in the
 * same order, as ReadModelImpl.tribulationCommit without its observer.
 */
package com.lanlatra.novel.reader.model

import com.lanlatra.novel.sharebean.reader.TxtChapter

interface ReadPageView {
    /** 加载书籍摘要 */
    fun bookDetail(bookId: String)

    /**
     * 加载有哪些章节
     */
    fun readRecords(sortType: Long, bookId: String)

    /** 加载章节内容 */
    fun getChapterDetail(bookId: String, txtChapter: List<TxtChapter>)

    /**
     * 保存读书进度
     */
    fun getChapters(bookId: String, sortType: Int, offset: String, limit: Int)

    /**
     * 要加载各个章节
     */
    fun deleteChapter(bookId: String)

    /**
     * 反馈失误
     */
    fun uploadUrl(
        trackType: Int,
        device: String,
        book_id: String,
        book_name: String,
        device_model: String,
        sys_version: String,
        app_version: String,
        chapter_id: String,
        chapter_name: String,
        content: String
    )

    fun correctTag()
    fun getFonts()

    /**
     * 更新阅读进度
     */
    fun getReadingState(session: Int, order: Int, offset: Int, hasMore: Boolean)
}
