/*
 * Declares the bookstore's comment, reply, vote, score, review and report operations as
 * callback-style calls. Each method takes an RxJava Observer that receives a BaseResponse, so
 * results arrive through the observer instead of as return values. Methods typed with Void deliver
 * a response that carries no data. Paged calls take a page index and a size, and the result comes
 * back as one wrapper object.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.bookstore.bean.BookCommentReplyResult
import com.lanlatra.novel.modules.bookstore.bean.BookCommentResult
import com.lanlatra.novel.modules.bookstore.bean.BookReviewBean
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.sharebean.UserBean

import io.reactivex.rxjava3.core.Observer

/** 评论相关接口 */
interface BookCommentApi {

    /** 获取评论回复列表 **/
    fun getCommentReplies(
        comment_id: Int,
        next_page: Int, size: Int,
        callback: Observer<BaseResponse<BookCommentReplyResult>>
    )

    /**  取消点赞  */
    fun removeCommentVote(
        comment_id: Int,
        user_id: Int,
        callback: Observer<BaseResponse<Void>>
    )

    /**
     * Fetches a user's profile by id and delivers it to callback as a UserBean.
     */
    fun getUserInfo(
        userid: Int,
        callback: Observer<BaseResponse<UserBean>>
    )

    /** 获取评论列表 */
    fun getBookComments(
        bookId: Long, page: Int, size: Int,
        is_hot: String, is_essences: Boolean,
        callback: Observer<BaseResponse<BookCommentResult>>
    )

    /**  评论赞踩  */
    fun voteBookComment(
        cid: Long,
        vote: Int,
        callback: Observer<BaseResponse<Void>>
    )

    /**
     * Posts a book rating together with its text. The score is passed as a Float.
     */
    fun submitBookScore(
        book_id: Long,
        content: String,
        score: Float,
        callback: Observer<BaseResponse<Void>>
    )

    /**
     * Every argument is nullable here, unlike the other methods in this interface.
     */
    fun submitComment(
        book_id: Int?,
        chapter_id: Int?,
        content: String?,
        callback: Observer<BaseResponse<Void>>
    )

    /**
     * Reviews are paged by next_page and size, and each page arrives as one BookReviewBean.
     */
    fun getBookReviews(
        bookId: Int,
        next_page: Int,
        size: Int,
        callback: Observer<BaseResponse<BookReviewBean>>
    )

    /**  评论举报  */
    fun reportComment(
        c_id: Int,
        type: Int,
        callback: Observer<BaseResponse<Void>>
    )

    /***  回复评论  */
    fun submitReply(
        c_id: Int,
        r_id: Int,
        content: String,
        callback: Observer<BaseResponse<Void>>
    )

    /**
     * Loads one comment by its id and delivers it as a BookComment.
     */
    fun getCommentDetail(
        comment_id: Int,
        callback: Observer<BaseResponse<BookComment>>
    )

    /**  举报回复  */
    fun submitReport(
        c_id: Int,
        __report: Int,
        content: String,
        callback: Observer<BaseResponse<Void>>
    )

    /**
     * Deletes the comment with the given id. The Void body carries no data.
     */
    fun deleteComment(
        comment_id: Int,
        callback: Observer<BaseResponse<Void>>
    )
}
