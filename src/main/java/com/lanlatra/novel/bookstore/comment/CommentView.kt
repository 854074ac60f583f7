/*
 * Lists the screen callbacks a comment presenter can call, on top of LoadingView. Every method has
 * an empty default body, so an implementing screen overrides only the callbacks it needs and the
 * rest silently do nothing.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.mvp.LoadingView
import com.lanlatra.novel.modules.bookstore.bean.BookReviewBean
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.sharebean.UserBean

interface CommentView : LoadingView {
    /**
     * 显示回复信息
     */
    fun showReply(replyBean: BookComment.ReplyBean) {

    }

    /**
     * 显示评论信息
     * @param bookComment 评论信息
     */
    fun showComment(bookComment: BookComment) {

    }


    /**
     * The user may be null, so implementations must handle that case.
     */
    fun showUser(date: UserBean?) {

    }

    fun showReplies(list: List<BookComment.ReplyBean>, isHasMore: Boolean, pageCount: Int) {

    }

    fun showReview(refresh: Boolean, data: BookReviewBean?) {

    }

    fun showPageCount(pageCount: Int) {

    }

    fun showCommentSubmitted() {

    }

    fun showHasMore(data: Boolean) {

    }
    fun showComments(comments: List<BookComment>, hasMore: Boolean) {

    }
    fun showEmptyState() {

    }
    fun hideEmptyState() {

    }
    fun showRetry() {

    }
}
