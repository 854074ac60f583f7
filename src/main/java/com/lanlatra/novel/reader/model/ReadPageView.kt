package com.lanlatra.novel.reader.model

import com.lanlatra.novel.sharebean.reader.TxtChapter

interface ReadPageView {
    /** 加载书籍摘要 */
    fun loadBookInfo(id: String)

    /**
     * 加载有哪些章节
     */
    fun loadBookDetail(bookId:Long, s: String)

    /** 加载章节内容 */
    fun loadChapters(chapterId: String, chapter: List<TxtChapter>)

    /**
     * 保存读书进度
     */
    fun saveReadState(id: String?, chapterIndex: Int, chapterId: String?, offset: Int)

    /**
     * 要加载各个章节
     */
    fun loadChapter(chapterId: String)

    /**
     * 反馈失误
     */
    fun submitCorrectionLog(
        type: Int,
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

    fun showLoading()
    fun hideLoading()

    /**
     * 更新阅读进度
     */
    fun updateReadProgress(index: Int, percent: Int, total: Int, complete: Boolean)
}
