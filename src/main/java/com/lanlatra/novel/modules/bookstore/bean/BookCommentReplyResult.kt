package com.lanlatra.novel.modules.bookstore.bean

import com.lanlatra.novel.sharebean.BookComment

/**
 * 一页书评回复
 */
class BookCommentReplyResult {
    var list: List<BookComment.ReplyBean>? = null
    var total: Int = 0
}
