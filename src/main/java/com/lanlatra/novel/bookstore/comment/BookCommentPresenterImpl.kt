/*
 * Turns comment-screen actions into BookCommentApi requests and pushes the results into
 * CommentView. A handler may first show a loading indicator. It then calls one model method with
 * an observer built by RxObservers.create, whose success and error lambdas usually hide the
 * indicator and then update the view or show a toast. The comment-page and reply-page loads keep
 * their Disposable in a field, so a new request cancels the one before it. Other requests are not
 * tracked and can finish in any order.
 */
package com.lanlatra.novel.bookstore.comment

import android.content.Context
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.mvp.LoadingInfo
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.modules.bookstore.bean.BookCommentReplyResult
import com.lanlatra.novel.modules.bookstore.bean.BookCommentResult
import com.lanlatra.novel.modules.bookstore.bean.BookReviewBean
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.sharebean.UserBean
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Go by each body rather than its name. For example, onCommentDeleted loads user info, and
 * onReplyClicked deletes a comment.
 */
class BookCommentPresenterImpl(context: Context) :
    BasePresenter<BookCommentApi, CommentView>(context), CommentActionListener {

    /**
     * Subscription of the comment-page load that is still running. It is set in onSubscribe and
     * cleared on success or error, so a non-null value means a load is pending.
     */
    private var currentLoadDisposable: Disposable? = null
    /**
     * Subscription of the latest reply-page load. It is set in onSubscribe and replaced only when
     * the next reply load starts.
     */
    private var replyDisposable: Disposable? = null

    /**
     * Supplies the model used by every handler below.
     */
    override fun createModel(): BookCommentApi = BookCommentRepository()

    override fun onReplyPosted(bookId: Long, page: Int, pageSize: Int, sort: String, refresh: Boolean) {
        // Cancels a page load that is still running, so a slower earlier response cannot overwrite
        // the newer page.
        currentLoadDisposable?.dispose()
        currentLoadDisposable = null

        model.getBookComments(
            bookId, page, pageSize, sort, refresh,
            RxObservers.create<BaseResponse<BookCommentResult>>(
                onSubscribe = { d -> currentLoadDisposable = d },
                onNext = { response ->
                    view.showComments(response.data.list ?: mutableListOf(), !response.data.isBottom(page, pageSize))
                    view.showPageCount(response.data.total)
                    view.showLoaded()
                    currentLoadDisposable = null
                },
                onError = { error ->
                    view.showError(error)
                    view.showLoaded()
                    currentLoadDisposable = null
                }
            )
        )
    }

    /**
     * Loads a page of reviews without a loading indicator. Success passes true with the data, and
     * failure passes false with null.
     */
    override fun onLikeStateChanged(bookId: Int, page: Int, pageSize: Int) {
        model.getBookReviews(
            bookId, page, pageSize,
            RxObservers.create<BaseResponse<BookReviewBean>>(
                onNext = { response -> view.showReview(true, response.data) },
                onError = { _ -> view.showReview(false, null) }
            )
        )
    }

    override fun onCommentShared(commentId: Int, replyToId: Int, content: String) {
        // The loading text comes from ReportingProgressAction. The request itself is submitReply
        // with the comment, reply target and content.
        view.showLoading(LoadingInfo(ReportingProgressAction))
        model.submitReply(
            commentId, replyToId, content,
            RxObservers.create<BaseResponse<Void>>(
                onNext = { _ ->
                    view.showLoaded()
                    context.showToast("举报成功")
                },
                onError = { error ->
                    view.showLoaded()
                    context.showToast(error.getErrorMessage())
                }
            )
        )
    }

    override fun onRatingSubmitted(bookId: Long, content: String, score: Float) {
        // Shows loading with no text. On success the view switches to its empty state rather than
        // reloading.
        view.showLoading()
        model.submitBookScore(
            bookId, content, score,
            RxObservers.create<BaseResponse<Void>>(
                onNext = { _ ->
                    view.showLoaded()
                    view.showEmptyState()
                },
                onError = { error ->
                    view.showLoaded()
                    view.showError(error)
                }
            )
        )
    }

    override fun onCommentLiked(commentId: Int) {
        // Only success is handled, because no error lambda is passed.
        model.getCommentDetail(
            commentId,
            RxObservers.create<BaseResponse<BookComment>>(
                onNext = { response ->
                    view.showComment(response.data)
                }
            )
        )
    }

    override fun onReplyCountUpdated(commentId: Int, reasonId: Int) {
        // Fire-and-forget: both handlers are empty, and no loading indicator or result is shown.
        model.reportComment(
            commentId, reasonId,
            RxObservers.create<BaseResponse<Void>>(null, EmptySuccessHandler, EmptyErrorHandler)
        )
    }

    override fun onCommentStateChanged(commentId: Int, page: Int, pageSize: Int) {
        // Drops the previous reply request, so only the newest page reaches showReplies.
        replyDisposable?.let {
            it.dispose()
            replyDisposable = null
        }
        model.getCommentReplies(
            commentId, page, pageSize,
            RxObservers.create<BaseResponse<BookCommentReplyResult>>(
                onSubscribe = { d -> replyDisposable = d },
                onNext = { response ->
                    view.showReplies(
                        response.data.list ?: mutableListOf(),
                        response.data.total > page * pageSize,
                        response.data.total
                    )
                },
                onError = { _ -> view.showRetry() }
            )
        )
    }

    override fun onCommentDeleted(userId: Int) {
        // Failure still calls showUser, passing null, so the view must accept null.
        model.getUserInfo(
            userId,
            RxObservers.create<BaseResponse<UserBean>>(
                onNext = { response -> view.showUser(response.data) },
                onError = { _ -> view.showUser(null) }
            )
        )
    }

    override fun onCommentFlagChanged(commentId: Int, replyId: Int, flag: Boolean) {
        model.removeCommentVote(
            commentId, replyId,
            RxObservers.create<BaseResponse<Void>>(
                onNext = { _ ->
                    if (!isAttached && flag) {
                        // no-op
                    }
                },
                onError = { _ ->
                    if (!isAttached && flag) {
                        // no-op
                    }
                }
            )
        )
    }

    override fun onCommentReported(commentId: Int?, parentId: Int?, content: String?) {
        // The loading text is the submitting string resource. On error the toast is shown before
        // loading is hidden.
        view.showLoading(LoadingInfo { text = context.getText(R.string.submitting) })
        model.submitComment(
            commentId, parentId, content,
            RxObservers.create<BaseResponse<Void>>(
                onNext = { _ ->
                    view.showLoaded()
                    view.showCommentSubmitted()
                },
                onError = { error ->
                    context.showToast(error.getErrorMessage())
                    view.showLoaded()
                }
            )
        )
    }

    override fun onReplyClicked(replyBean: BookComment.ReplyBean) {
        // Deletes by the reply's id. On success the same reply bean is handed back to showReply
        // before loading is hidden.
        view.showLoading(LoadingInfo(DeletingTipAction))
        model.deleteComment(
            replyBean.id,
            RxObservers.create<BaseResponse<Void>>(
                onNext = { _ ->
                    view.showReply(replyBean)
                    view.showLoaded()
                },
                onError = { error ->
                    view.showLoaded()
                    context.showToast(error.getErrorMessage())
                }
            )
        )
    }

    override fun onUserActionRecorded(bookId: Long, voteType: Int) {
        view.showLoading(LoadingInfo(DeletingProgressAction))
        // Success toasts the server's msg and passes true to showHasMore. Failure passes false.
        model.voteBookComment(
            bookId, voteType,
            RxObservers.create<BaseResponse<Void>>(
                onNext = { response ->
                    view.showHasMore(true)
                    context.showToast(response.msg)
                    view.showLoaded()
                },
                onError = { error ->
                    view.showHasMore(false)
                    context.showToast(error.getErrorMessage())
                    view.showLoaded()
                }
            )
        )
    }

    override fun onCommentTextEdited(commentId: Int, reasonId: Int, content: String) {
        // Handles success and failure the same way as onCommentShared, but sends a reason id
        // through submitReport.
        view.showLoading(LoadingInfo(ReportingTipAction))
        model.submitReport(
            commentId, reasonId, content,
            RxObservers.create<BaseResponse<Void>>(
                onNext = { _ ->
                    view.showLoaded()
                    context.showToast("举报成功")
                },
                onError = { error ->
                    view.showLoaded()
                    context.showToast(error.getErrorMessage())
                }
            )
        )
    }
}
