package com.lanlatra.novel.modules.bookstore.bean

import com.lanlatra.basic.bean.JsonParcelable

/**
 * 当前用户对一本书的评分与书评
 */
class BookCommentStatus(
    var commentId: Int = 0,
    var comment_rank: Float = 0f,
    var comment_content: String? = null,
    var comment_addtime: Long = System.currentTimeMillis() / 1000
) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<BookCommentStatus>()
    }
}
