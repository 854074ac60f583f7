/*
 * Declares the reader's remote calls, covering feedback submission, reading records, chapter lists
 * and contents, fonts, unfollowing, settings, correction tags and book detail. Every method
 * returns nothing and takes an RxJava Observer as its last argument, so results reach the caller
 * through that observer rather than a return value.
 */
package com.lanlatra.novel.reader.model

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.reader.bean.CorrectTag
import com.lanlatra.novel.modules.reader.bean.Font
import com.lanlatra.novel.sharebean.NovelDetailWithChapters
import com.lanlatra.novel.sharebean.SimpleChapterBean
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.sharebean.reader.ChapterInfoBean
import com.lanlatra.novel.sharebean.reader.TxtChapter
import io.reactivex.rxjava3.core.Observer

interface RemoteNovelApi {

    fun tribulationCommit(
        type: Int,
        content: String,
        contact: String,
        deviceModel: String,
        osVersion: String,
        appVersion: String,
        channel: String,
        extra1: String,
        extra2: String,
        extra3: String,
        observableHttp: Observer<BaseResponse<Void>>
    )

    fun readRecord(categoryId: Long, title: String, observableHttp: Observer<BaseResponse<List<SimpleNovelBean>>>)

    fun getSimpleChapters(
        novelId: String,
        order: Int,
        chapterCount: Int,
        lastChapterId: String?,
        observableHttp: Observer<BaseResponse<List<SimpleChapterBean>>>
    )

    /**
     * Takes a whole list of chapters but reports to a ChapterInfoBean observer instead of a
     * BaseResponse wrapper, unlike most calls here.
     */
    fun updateChapterContent(novelId: String, chapters: List<TxtChapter>, observer: Observer<ChapterInfoBean>)

    fun getFonts(observer: Observer<BaseResponse<List<Font.OnlineFont>>>)

    fun unFollow(novelId: String, observer: Observer<BaseResponse<Void>>)

    fun info(setting: Int, value: Int, observer: Observer<BaseResponse<Void>>)

    fun getCorrectTags(observer: Observer<BaseResponse<List<CorrectTag>>>)

    /**
     * Like updateChapterContent, this delivers an unwrapped bean rather than a BaseResponse.
     */
    fun bookDetail(
        novelId: String,
        observableHttp: Observer<NovelDetailWithChapters>
    )
}
