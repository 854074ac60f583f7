package com.lanlatra.novel.modules.bookstore.bean

import com.lanlatra.basic.bean.JsonParcelable

/**
 * 书评的回复数，timestamp 为记录时间（毫秒）
 */
class CommentReplyCount(var count: Int = 0, var timestamp: Long = System.currentTimeMillis()) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<CommentReplyCount>()
    }
}
