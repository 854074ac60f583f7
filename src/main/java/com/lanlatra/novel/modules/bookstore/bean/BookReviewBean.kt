package com.lanlatra.novel.modules.bookstore.bean

/**
 * 用户的书评列表
 */
class BookReviewBean {
    var list: List<ListBean>? = null
    var total: Int = 0

    class ListBean {
        var id: Int = 0
        var status: Int = 0
        var content: String? = null
        var bookId: Long = 0
        var bookName: String? = null
        var bookCover: String? = null
        var bookAuthor: String? = null
        /** 1 为书籍可读 */
        var bookStatus: Int = 0
        /** 1 为已点赞 */
        var likeStatus: Int = 0
        var createTime: Long = 0
        var replyNum: Int = 0
        var likeNum: Int = 0
        var score: Float = 0f
    }
}
