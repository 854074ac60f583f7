package com.lanlatra.novel.modules.bookstore.ui

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.goLogin
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.bookstore.adapter.SubCommentAdapter
import com.lanlatra.novel.bookstore.comment.BookCommentPresenterImpl
import com.lanlatra.novel.bookstore.comment.CommentActionListener
import com.lanlatra.novel.bookstore.comment.CommentView
import com.lanlatra.novel.bookstore.comment2.isLike2
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * "comment" 这条评论与它的回复，分页；下方输入框回复评论，点一条回复则回复它
 */
@BindPresenter(BookCommentPresenterImpl::class)
class BookSubCommentListActivity : BaseActivity(R.layout.activity_comment_list), CommentView {

    private val comment by lazy { intent.getParcelableExtra<BookComment>("comment")!! }
    private val presenter by lazy { PresenterProviders.of(this).get(0) as CommentActionListener }
    private val input by lazy { findViewById<EditText>(R.id.et_content) }
    private var replyTo: BookComment.ReplyBean? = null
    private var page = 1
    private val adapter by lazy {
        SubCommentAdapter(comment) {
            replyTo = it
            input.hint = "回复@${it.nickname}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("评论详情")
        val list = findViewById<RecyclerView>(R.id.rv)
        val header = BaseViewHolder(layoutInflater.inflate(R.layout.item_sub_comment_list_header, list, false))
        adapter.headerHolder = header
        adapter.bindComment(header)
        list.adapter = adapter
        adapter.setLoadMoreListener { load() }
        adapter.deleteListener = { presenter.onReplyClicked(it) }
        adapter.replyCallback = { id, reason, content -> presenter.onCommentShared(id, reason, content) }
        adapter.commentChangedListener = {
            when (it) {
                is BookComment -> presenter.onReplyCountUpdated(it.id, it.isLike2)
                is BookComment.ReplyBean -> presenter.onCommentFlagChanged(comment.id, it.id, it.likeStatus == 1)
            }
        }
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            val content = input.text.toString().trim()
            when {
                !User.isLogin() -> goLogin()
                content.isEmpty() -> showToast("请输入回复内容")
                else -> presenter.onCommentReported(comment.id, replyTo?.id, content)
            }
        }
        load()
    }

    private fun load() {
        presenter.onCommentStateChanged(comment.id, page, PAGE_SIZE)
    }

    override fun showReplies(list: List<BookComment.ReplyBean>, isHasMore: Boolean, pageCount: Int) {
        if (page == 1) adapter.setItems(list) else adapter.addItems(list)
        page++
        if (!isHasMore) adapter.getLoadMoreViewHolder().showEnd()
    }

    /** 回复发表成功 */
    override fun showCommentSubmitted() {
        input.setText("")
        input.hint = "写回复"
        replyTo = null
        setResult(RESULT_OK)
        page = 1
        load()
    }

    /** 回复已删除 */
    override fun showReply(replyBean: BookComment.ReplyBean) {
        adapter.removeItem(replyBean)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
