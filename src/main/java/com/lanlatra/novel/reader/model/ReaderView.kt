/*
 * Callbacks that the reader presenter drives. Every method here has an empty default body, so an
 * implementation overrides only what it needs. showLoading and hideLoading come from LoadingView.
 */
package com.lanlatra.novel.reader.model

import com.lanlatra.basic.mvp.LoadingView
import com.lanlatra.novel.modules.reader.bean.CorrectTag
import com.lanlatra.novel.modules.reader.bean.Font
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.NovelDetailWithChapters
import com.lanlatra.novel.sharebean.SimpleChapterBean
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.sharebean.reader.TxtChapter

interface ReaderView : LoadingView {
    /**
     * Receives null when the book detail request fails.
     */
    fun showDetailWithChapters(chapters: NovelDetailWithChapters?) {}
    fun showChapter(current: TxtChapter) {}
    /**
     * The first parameter receives the session number given to getReadingState.
     */
    fun showReadingState(it: Int, offset: Int, hasMore: Boolean) {}
    fun showRelatedNovels(novels: List<SimpleNovelBean>) {}
    fun showDetail(novelDetail: NovelDetail) {}
    fun showChapterStart() {}
    fun showChapters(chapters: List<SimpleChapterBean>) {}
    fun showChapterFinish() {}
    fun showCorrectTags(tags: List<CorrectTag>) {}
    fun showFonts(font: List<Font>) {}
}
