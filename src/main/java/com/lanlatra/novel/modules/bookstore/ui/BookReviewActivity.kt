package com.lanlatra.novel.modules.bookstore.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.novel.bookstore.adapter.BookReviewAdapter
import com.lanlatra.novel.bookstore.comment.BookCommentPresenterImpl
import com.lanlatra.novel.bookstore.comment.CommentActionListener
import com.lanlatra.novel.bookstore.comment.CommentView
import com.lanlatra.novel.modules.bookstore.bean.BookReviewBean
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.UserBean
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * "user_id" 这位用户的书评，分页；自己的书评可删除
 */
@BindPresenter(BookCommentPresenterImpl::class)
class BookReviewActivity : BaseActivity(R.layout.activity_book_list), CommentView {

    private val reviewerId by lazy { intent.getIntExtra("user_id", 0) }
    private val presenter by lazy { PresenterProviders.of(this).get(0) as CommentActionListener }
    private val adapter = BookReviewAdapter { presenter.onReplyCountUpdated(it.id, it.likeStatus) }
    private var page = 1
    private var pendingDelete = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("书评")
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        adapter.setUserId(reviewerId)
        adapter.setLoadMoreListener { load() }
        adapter.deleteListener = { id, _, bookId ->
            pendingDelete = id
            presenter.onUserActionRecorded(bookId, id)
        }
        presenter.onCommentDeleted(reviewerId)
        load()
    }

    private fun load() {
        presenter.onLikeStateChanged(reviewerId, page, PAGE_SIZE)
    }

    override fun showUser(date: UserBean?) {
        date ?: return
        adapter.setUserInfo(date.nickname.orEmpty(), date.headImg.orEmpty())
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("${date.nickname}的书评")
    }

    override fun showReview(refresh: Boolean, data: BookReviewBean?) {
        val list = data?.list ?: return adapter.getLoadMoreViewHolder().showError()
        adapter.addItems(list)
        page++
        if (adapter.dataCount >= data.total) adapter.getLoadMoreViewHolder().showEnd()
    }

    /** 删除成功与否 */
    override fun showHasMore(data: Boolean) {
        if (data) adapter.getItems().firstOrNull { it.id == pendingDelete }?.let { adapter.removeItem(it) }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
