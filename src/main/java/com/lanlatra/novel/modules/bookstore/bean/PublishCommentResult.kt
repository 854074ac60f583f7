package com.lanlatra.novel.modules.bookstore.bean

/**
 * 发表的书评 id
 */
class PublishCommentResult {
    var id: Int = 0
}
