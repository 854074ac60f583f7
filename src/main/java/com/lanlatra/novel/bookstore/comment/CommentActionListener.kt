/*
 * Declares the thirteen callbacks through which comment code reports deletions, edits, likes,
 * replies, ratings, reports and shares; none has a default body, so each implementer supplies all.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.novel.sharebean.BookComment

/**
 * Callbacks for comment-related actions.
 */
interface CommentActionListener {
    fun onCommentDeleted(commentId: Int)
    fun onReplyCountUpdated(commentId: Int, replyCount: Int)
    fun onCommentStateChanged(commentId: Int, replyCount: Int, likeCount: Int)
    fun onCommentTextEdited(commentId: Int, position: Int, newText: String)
    fun onCommentFlagChanged(commentId: Int, position: Int, newFlag: Boolean)
    /**
     * This callback and the two below take the comment id as Long, while the others use Int.
     */
    fun onUserActionRecorded(commentId: Long, actionType: Int)
    fun onReplyPosted(commentId: Long, userId: Int, replyId: Int, text: String, isAnonymous: Boolean)
    /**
     * Here userId is a String, whereas onReplyPosted takes it as Int.
     */
    fun onRatingSubmitted(commentId: Long, userId: String, score: Float)
    fun onReplyClicked(reply: BookComment.ReplyBean)
    /**
     * Every argument is nullable, so implementers must handle a missing id, user or reason.
     */
    fun onCommentReported(commentId: Int?, targetUserId: Int?, reason: String?)
    fun onCommentLiked(commentId: Int)
    fun onLikeStateChanged(commentId: Int, position: Int, newState: Int)
    fun onCommentShared(commentId: Int, ownerGuestId: Int, shareType: String)
}
