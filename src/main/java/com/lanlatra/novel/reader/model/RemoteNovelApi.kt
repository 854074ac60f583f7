package com.lanlatra.novel.reader.model

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.reader.bean.CorrectTag
import com.lanlatra.novel.modules.reader.bean.Font
import com.lanlatra.novel.sharebean.NovelDetailWithChapters
import com.lanlatra.novel.sharebean.SimpleChapterBean
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.sharebean.reader.ChapterInfoBean
import com.lanlatra.novel.sharebean.reader.TxtChapter
import d.a.w.b.n

interface RemoteNovelApi {

    fun submitFeedback(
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
        observableHttp: n<BaseResponse<Void>>
    )

    fun searchNovels(categoryId: Long, title: String, observableHttp: n<BaseResponse<List<SimpleNovelBean>>>)

    fun loadChapters(
        novelId: String,
        start: Int,
        number: Int,
        sort: String,
        observableHttp: n<BaseResponse<List<SimpleChapterBean>>>
    )

    fun submitChapters(novelId: String, chapters: List<TxtChapter>, observer: n<ChapterInfoBean>)

    fun fetchOnlineFonts(observer: n<BaseResponse<List<Font.OnlineFont>>>)

    fun deleteNovel(novelId: String, observer: n<BaseResponse<Void>>)

    fun saveSetting(setting: Int, value: Int, observer: n<BaseResponse<Void>>)

    fun fetchCorrectTags(observer: n<BaseResponse<List<CorrectTag>>>)

    fun fetchNovelDetail(
        novelId: String,
        observableHttp: n<NovelDetailWithChapters>
    )
}
