package com.lanlatra.novel.sharebean

import com.lanlatra.basic.bean.JsonParcelable

/**
 * 本地记录的点赞状态：是否点赞，以及相对服务器点赞数的增减
 */
class BookCommentLikeStatus(var like: Boolean = false, var countDelta: Int = 0) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<BookCommentLikeStatus>()
    }
}
