package com.lanlatra.novel.bookstore.comment

import android.content.Context
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.mvp.LoadingInfo
import com.lanlatra.basic.rx.create
import com.lanlatra.basic.util.makeToast
import com.lanlatra.novel.modules.bookstore.bean.BookCommentReplyResult
import com.lanlatra.novel.modules.bookstore.bean.BookCommentResult
import com.lanlatra.novel.modules.bookstore.bean.BookReviewBean
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.sharebean.UserBean
import io.reactivex.rxjava3.disposables.Disposable

class BookCommentPresenterImpl(context: Context) :
    BasePresenter<BookCommentApi, CommentView>(context), CommentActionListener {

    private var currentLoadDisposable: Disposable? = null
    private var replyDisposable: Disposable? = null

    override fun createModel(): BookCommentApi = BookCommentRepository()

    override fun onReplyPosted(bookId: Long, page: Int, pageSize: Int, sort: String, refresh: Boolean) {
        currentLoadDisposable?.dispose()
        currentLoadDisposable = null

        model.getBookComments(
            bookId, page, pageSize, sort, refresh,
            create<BaseResponse<BookCommentResult>>(
                onSubscribe = { d -> currentLoadDisposable = d },
                onResume = { response ->
                    view.showComments(response.data.list ?: mutableListOf(), response.data.hasMore(page, pageSize))
                    view.showPageCount(response.data.total)
                    view.showLoaded()
                    currentLoadDisposable = null
                },
                onError = { error ->
                    view.showError(error)
                    view.showLoaded()
                    currentLoadDisposable = null
                },
                dataRequired = true
            )
        )
    }

    override fun onLikeStateChanged(bookId: Int, page: Int, pageSize: Int) {
        model.getBookReviews(
            bookId, page, pageSize,
            create<BaseResponse<BookReviewBean>>(
                onResume = { response -> view.showReview(true, response.data) },
                onError = { _ -> view.showReview(false, null) }
            )
        )
    }

    override fun onCommentShared(commentId: Int, replyToId: Int, content: String) {
        view.showLoading(LoadingInfo(ReportingProgressAction))
        model.submitReply(
            commentId, replyToId, content,
            create<BaseResponse<Void>>(
                onResume = { _ ->
                    view.showLoaded()
                    context.makeToast("举报成功")
                },
                onError = { error ->
                    view.showLoaded()
                    context.makeToast(error.getErrorMessage())
                }
            )
        )
    }

    override fun onRatingSubmitted(bookId: Long, content: String, score: Float) {
        view.showLoading()
        model.submitBookScore(
            bookId, content, score,
            create<BaseResponse<Void>>(
                onResume = { _ ->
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
        model.getCommentDetail(
            commentId,
            create<BaseResponse<BookComment>>(
                onResume = { response ->
                    view.showComment(response.data)
                },
                dataRequired = true
            )
        )
    }

    override fun onReplyCountUpdated(commentId: Int, reasonId: Int) {
        model.reportComment(
            commentId, reasonId,
            create<BaseResponse<Void>>(
                onResume = EmptySuccessHandler,
                onError = EmptyErrorHandler
            )
        )
    }

    override fun onCommentStateChanged(commentId: Int, page: Int, pageSize: Int) {
        replyDisposable?.let {
            it.dispose()
            replyDisposable = null
        }
        model.getCommentReplies(
            commentId, page, pageSize,
            create<BaseResponse<BookCommentReplyResult>>(
                onSubscribe = { d -> replyDisposable = d },
                onResume = { response ->
                    view.showReplies(
                        response.data.list ?: mutableListOf(),
                        response.data.hasMore(page, pageSize),
                        response.data.total
                    )
                },
                onError = { _ -> view.showRetry() },
                dataRequired = true
            )
        )
    }

    override fun onCommentDeleted(userId: Int) {
        model.getUserInfo(
            userId,
            create<BaseResponse<UserBean>>(
                onResume = { response -> view.showUser(response.data) },
                onError = { _ -> view.showUser(null) }
            )
        )
    }

    override fun onCommentFlagChanged(commentId: Int, replyId: Int, flag: Boolean) {
        model.removeCommentVote(
            commentId, replyId,
            create<BaseResponse<Void>>(
                onResume = { _ ->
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

    override fun onCommentReported(commentId: Int?, parentId: Int?, content: String) {
        view.showLoading(LoadingInfo { setText(context.getText(R.string.submitting)) })
        model.submitComment(
            commentId, parentId, content,
            create<BaseResponse<Void>>(
                onResume = { _ ->
                    view.showLoaded()
                    view.showCommentSubmitted()
                },
                onError = { error ->
                    context.makeToast(error.getErrorMessage())
                    view.showLoaded()
                }
            )
        )
    }

    override fun onReplyClicked(replyBean: BookComment.ReplyBean) {
        view.showLoading(LoadingInfo(DeletingTipAction))
        model.deleteComment(
            replyBean.id,
            create<BaseResponse<Void>>(
                onResume = { _ ->
                    view.showReply(replyBean)
                    view.showLoaded()
                },
                onError = { error ->
                    view.showLoaded()
                    context.makeToast(error.getErrorMessage())
                }
            )
        )
    }

    override fun onUserActionRecorded(bookId: Long, voteType: Int) {
        view.showLoading(LoadingInfo(DeletingProgressAction))
        model.voteBookComment(
            bookId, voteType,
            create<BaseResponse<Void>>(
                onResume = { response ->
                    view.showHasMore(true)
                    context.makeToast(response.message)
                    view.showLoaded()
                },
                onError = { error ->
                    view.showHasMore(false)
                    context.makeToast(error.getErrorMessage())
                    view.showLoaded()
                }
            )
        )
    }

    override fun onCommentTextEdited(commentId: Int, reasonId: Int, content: String) {
        view.showLoading(LoadingInfo(ReportingTipAction))
        model.submitReport(
            commentId, reasonId, content,
            create<BaseResponse<Void>>(
                onResume = { _ ->
                    view.showLoaded()
                    context.makeToast("举报成功")
                },
                onError = { error ->
                    view.showLoaded()
                    context.makeToast(error.getErrorMessage())
                }
            )
        )
    }
}
