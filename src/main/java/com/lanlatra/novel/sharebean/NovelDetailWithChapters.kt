package com.lanlatra.novel.sharebean

import com.lanlatra.basic.bean.JsonParcelable

/**
 * 书籍详情与章节目录，缓存在 DetailRepository 中
 */
class NovelDetailWithChapters(
    var detail: NovelDetail = NovelDetail(),
    var chapters: List<SimpleChapterBean> = emptyList()
) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<NovelDetailWithChapters>()
    }
}
