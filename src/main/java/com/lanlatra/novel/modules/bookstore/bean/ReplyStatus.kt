package com.lanlatra.novel.modules.bookstore.bean

import com.lanlatra.basic.bean.JsonParcelable

/**
 * 回复是否已被删除，timestamp 为记录时间（毫秒）
 */
class ReplyStatus(var isDeleted: Boolean = false, var timestamp: Long = System.currentTimeMillis()) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<ReplyStatus>()
    }
}
