package com.lanlatra.novel.sharebean

import com.lanlatra.basic.bean.JsonParcelable

/**
 * 本地记录的点赞状态：是否点赞，以及相对服务器点赞数的增减
 */
class BookCommentLikeStatus(var like: Boolean = false, var countDelta: Int = 0) : JsonParcelable() {
    /** 记录时间（秒），早于评论的更新时间即过期 */
    var time: Long = System.currentTimeMillis() / 1000

    companion object {
        @JvmField
        val NONE = BookCommentLikeStatus()

        @JvmField
        val CREATOR = creator<BookCommentLikeStatus>()
    }
}
