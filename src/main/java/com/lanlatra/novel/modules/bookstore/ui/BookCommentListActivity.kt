package com.lanlatra.novel.modules.bookstore.ui

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.goLogin
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.bookstore.adapter.CommentAdapter
import com.lanlatra.novel.bookstore.comment.BookCommentPresenterImpl
import com.lanlatra.novel.bookstore.comment.CommentActionListener
import com.lanlatra.novel.bookstore.comment.CommentView
import com.lanlatra.novel.bookstore.comment2.isLike2
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * "book_detail" 这本书的全部评论，新的在前，分页；下方输入框发表评论
 */
@BindPresenter(BookCommentPresenterImpl::class)
class BookCommentListActivity : BaseActivity(R.layout.activity_comment_list), CommentView {

    private val detail by lazy { intent.getParcelableExtra<NovelDetail>("book_detail")!! }
    private val presenter by lazy { PresenterProviders.of(this).get(0) as CommentActionListener }
    private val adapter by lazy { CommentAdapter(detail.id) { presenter.onReplyCountUpdated(it.id, it.isLike2) } }
    private val input by lazy { findViewById<EditText>(R.id.et_content) }
    private var page = 1
    private var pendingDelete: BookComment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("全部评论")
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        adapter.setLoadMoreListener { load() }
        adapter.deleteListener = {
            pendingDelete = it
            presenter.onUserActionRecorded(detail.id, it.id)
        }
        adapter.replyListener = { id, reason, content -> presenter.onCommentTextEdited(id, reason, content) }
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            val content = input.text.toString().trim()
            when {
                !User.isLogin() -> goLogin()
                content.isEmpty() -> showToast("请输入评论内容")
                else -> presenter.onRatingSubmitted(detail.id, content, detail.comment_rank)
            }
        }
        load()
    }

    private fun load() {
        presenter.onReplyPosted(detail.id, page, PAGE_SIZE, "new", page == 1)
    }

    override fun showComments(comments: List<BookComment>, hasMore: Boolean) {
        if (page == 1) adapter.setItems(comments) else adapter.addItems(comments)
        page++
        if (!hasMore) adapter.getLoadMoreViewHolder().showEnd()
    }

    /** 评论发表成功 */
    override fun showEmptyState() {
        input.setText("")
        setResult(RESULT_OK)
        page = 1
        load()
    }

    /** 删除成功与否 */
    override fun showHasMore(data: Boolean) {
        pendingDelete?.takeIf { data }?.let {
            adapter.removeItem(it)
            setResult(RESULT_OK)
        }
        pendingDelete = null
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
