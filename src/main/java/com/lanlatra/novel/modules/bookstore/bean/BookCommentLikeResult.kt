package com.lanlatra.novel.modules.bookstore.bean

/**
 * 点赞结果：before 为点赞前是否已赞
 */
class BookCommentLikeResult {
    var before: Boolean = false
}
