package com.lanlatra.novel.sharebean

import com.lanlatra.basic.bean.JsonParcelable
import com.lanlatra.novel.sharebean.reader.CollBookBean

/**
 * 书籍详情（书籍 zip 中的 detail.json）
 */
class NovelDetail : JsonParcelable() {
    var id: Long = 0
    var title: String? = null
    var author: String? = null
    var cover: String? = null
    var intro: String? = null
    var status: Int = 0
    var wordCount: Int = 0
    var score: String? = null
    var categoryId: Int = 0
    var category: String? = null
    /** 更新时间（秒） */
    var updateTime: Long = 0
    var totalChapter: Int = 0
    /** 最新章节标题 */
    var lastChapter: String? = null
    /** 章节目录，随详情一起下载 */
    @Transient
    var chapters: List<SimpleChapterBean>? = null
    /** 来源 */
    var sourceId: Int = 0
    var sortType: Int = 0
    var readingCount: Int = 0
    var tag: String? = null
    var mainRole: String? = null
    /** 评论总数 */
    var comment: Int = 0
    var allowAudioBook: Boolean = false
    /** 是否显示更新时间 */
    var showtime: Boolean = false
    /** 当前用户是否评过分，以及评分、内容、时间 */
    var comment_user_has: Int = 0
    var comment_rank: Float = 0f
    var comment_content: String? = null
    var comment_addtime: Long = 0

    fun toCollBookBean(): CollBookBean = CollBookBean.fromDetail(this)

    companion object {
        @JvmField
        val CREATOR = creator<NovelDetail>()
    }
}
