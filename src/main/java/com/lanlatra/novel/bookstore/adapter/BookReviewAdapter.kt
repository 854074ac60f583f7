/*
 * Shows a user's book reviews in a paged list with a custom footer, a moderation badge, a book
 * block, a like box and a delete action. Likes are updated in the bean and the view first, then
 * handed to the constructor callback, and updateComment later copies like state back from a
 * BookComment. setUserId decides which rows show delete. Tapping a row builds a BookComment from
 * the bean plus the setUserInfo values and opens /comment/sublist for a result.
 */
package com.lanlatra.novel.bookstore.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.adapter.DefaultLoadMoreViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.adapter.LoadMoreViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.network.NetworkMonitor
import com.lanlatra.basic.util.ActivityUnwrapper
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.basic.util.goLogin
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.bookstore.comment2.CommentLikeUtils
import com.lanlatra.novel.modules.bookstore.bean.BookReviewBean
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookComment

/**
 * 书评区书评列表
 */
class BookReviewAdapter(
    private val likeListener: (BookReviewBean.ListBean) -> Unit
) : LoadMoreAdapter<BookReviewBean.ListBean>() {
    /**
     * Created on the first bind of a status-3 row and reused for every later one, so the drawable
     * and its bounds are built only once.
     */
    private var failIcon: Drawable? = null
    /**
     * Receives the review id, the row's adapter position at tap time and the book id. If it is
     * unset, the delete tap does nothing.
     */
    var deleteListener: ((Int, Int, Long) -> Unit)? = null

    private val likeClickListener = View.OnClickListener {
        // CheckBox toggles its checked state before this listener runs, so isChecked already holds
        // the state the user asked for.
        val checkBox = it as CheckBox
        if (User.isLogin()) {
            val data: BookReviewBean.ListBean = checkBox.tag as BookReviewBean.ListBean
            if (NetworkMonitor.isConnected()) {
                // A tap that checks the box on a review with 5 likes sets likeStatus to 1 and
                // likeNum to 6 before likeListener is called, so the callback sees the new values.
                data.likeStatus = if (checkBox.isChecked) 1 else 0
                if (data.likeStatus == 1) {
                    data.likeNum = data.likeNum + 1
                } else {
                    data.likeNum = data.likeNum - 1
                }
                checkBox.text = CommentLikeUtils.likeText(data.likeNum)
                likeListener(data)
            } else {
                checkBox.isChecked = data.likeStatus == 1
                checkBox.context.showToast(R.string.request_network_default_error_msg)
            }
        } else {
            // Logged-out users never keep a checked box; they are sent to login instead.
            checkBox.isChecked = false
            checkBox.context.goLogin()
        }
    }

    private var userId: Int = 0

    /**
     * One flag serves the whole adapter and starts as true. Each tap on any failed badge flips it:
     * the reason is shown when the flag was true and hidden when it was false.
     */
    var reasonExpanded = true

    /**
     * These are set only through setUserInfo and read only when a row tap builds a BookComment, so
     * changing them needs no rebind.
     */
    var nickName = ""
        private set
    var avatarUrl = ""
        private set

    override fun getLoadMoreLayoutRes(): Int {
        return R.layout.layout_comment_loadmore_footer
    }

    override fun createLoadMoreViewHolder(parent: ViewGroup): LoadMoreViewHolder {
        val loadMoreViewHolder = super.createLoadMoreViewHolder(parent)
        if (loadMoreViewHolder is DefaultLoadMoreViewHolder) {
            loadMoreViewHolder.endVisible = true
        }
        return loadMoreViewHolder
    }

    fun setUserId(id: Int) {
        userId = id
        notifyDataSetChanged()
    }

    fun updateComment(comment: BookComment) {
        val id = comment.id
        // Only the first review with the same id is updated. If none matches, nothing is
        // refreshed.
        getItems().firstOrNull { it.id == id }?.apply {
            likeNum = CommentLikeUtils.getLikeCount(comment)
            likeStatus = CommentLikeUtils.isLiked(comment)
            notifyDataSetChanged()
        }
    }

    fun setUserInfo(nickName: String, img: String) {
        this.nickName = nickName
        this.avatarUrl = img
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int, item: BookReviewBean.ListBean) {
        val tvStatus: TextView = holder.findView(R.id.tv_status)
        // Rows are recycled, so each branch resets the views it touches. Status 2 also clears the
        // compound drawables that a status-3 row may have left behind.
        when (item.status) {
            2 -> {
                tvStatus.text = "审核中"
                tvStatus.visibility = View.VISIBLE
                tvStatus.setBackgroundResource(R.drawable.bg_comment_in_review)
                tvStatus.setTextColor(ColorUtils2.getColor(getContext(), R.color.colorGray))
                holder.setViewVisibility(R.id.tv_reason, View.GONE)
                tvStatus.setCompoundDrawables(null, null, null, null)
            }
            3 -> {
                tvStatus.text = "审核不通过"
                tvStatus.visibility = View.VISIBLE
                tvStatus.setBackgroundResource(R.drawable.bg_comment_in_review_fail)
                tvStatus.setOnClickListener {
                    reasonExpanded = if (reasonExpanded) {
                        holder.setViewVisibility(R.id.tv_reason, View.VISIBLE)
                        false
                    } else {
                        holder.setViewVisibility(R.id.tv_reason, View.GONE)
                        true
                    }
                }
                tvStatus.setTextColor(ColorUtils2.getColor(getContext(), R.color.colorBright))
                if (failIcon == null) {
                    val drawable = ColorUtils2.getDrawable(getContext(), R.drawable.icon_check_fail)!!
                    // setCompoundDrawables draws with the drawable's own bounds, so the icon is
                    // sized to 11 dp square before it is used.
                    drawable.setBounds(0, 0, ColorUtils2.dp2pxInt(getContext(), 11.0f), ColorUtils2.dp2pxInt(getContext(), 11.0f))
                    failIcon = drawable
                }
                tvStatus.setCompoundDrawables(null, null, failIcon, null)
            }
            else -> {
                tvStatus.visibility = View.GONE
                holder.setViewVisibility(R.id.tv_reason, View.GONE)
            }
        }
        // A null current user never matches, so delete stays hidden. userId stays at 0 until
        // setUserId is called.
        if (User.getInstance()?.id == userId) {
            holder.setViewVisibility(R.id.tv_delete, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.tv_delete, View.GONE)
        }
        holder.setText(R.id.my_expand_default, item.content)
        // A bookId of 0 hides the book block and makes the like box and reply count invisible
        // while keeping their space in the layout.
        if (item.bookId == 0L) {
            // 书籍已删除
            holder.setViewVisibility(R.id.tv_book_delect, View.VISIBLE)
            holder.setViewVisibility(R.id.bookRly, View.GONE)
            holder.setViewVisibility(R.id.cb_comment_like, View.INVISIBLE)
            holder.setViewVisibility(R.id.tv_comment_num, View.INVISIBLE)
        } else {
            holder.setText(R.id.tv_name, item.bookName)
            holder.setText(R.id.tv_author, item.bookAuthor)
            holder.setViewVisibility(R.id.bookRly, View.VISIBLE)
            holder.setViewVisibility(R.id.tv_book_delect, View.GONE)
            holder.loadImage(R.id.iv_cover, item.bookCover) { GlideUtils.applyDefaultOptions(this, getContext()) }
            // Only bookStatus 1 enables the like box and reply count; any other value shows the
            // failed-cover overlay instead.
            if (item.bookStatus == 1) {
                holder.setViewVisibility(R.id.cb_comment_like, View.VISIBLE)
                holder.setViewVisibility(R.id.tv_comment_num, View.VISIBLE)
                holder.setViewVisibility(R.id.iv_cover_fail, View.GONE)
            } else {
                holder.setViewVisibility(R.id.cb_comment_like, View.INVISIBLE)
                holder.setViewVisibility(R.id.tv_comment_num, View.INVISIBLE)
                holder.setViewVisibility(R.id.iv_cover_fail, View.VISIBLE)
            }
        }
        holder.setTag(item)
        // createTime is multiplied by 1000 before formatting, which treats it as seconds: 60
        // becomes 60000 ms.
        holder.setText(
            R.id.tv_last_update,
            DateFormatUtils.format(item.createTime * 1000)
        )
        holder.setText(R.id.tv_comment_num, item.replyNum.toString())
        if (item.replyNum == 0) {
            holder.setText(R.id.tv_comment_num, "回复")
        } else {
            holder.setText(R.id.tv_comment_num, item.replyNum.toString())
        }
        val cbLike: CheckBox = holder.findView(R.id.cb_comment_like)
        cbLike.text = CommentLikeUtils.likeText(item.likeNum)
        cbLike.isChecked = item.likeStatus == 1
        cbLike.tag = item
        cbLike.setOnClickListener(likeClickListener)
        holder.setOnClickListener(R.id.tv_delete) {
            // adapterPosition is read at tap time, so it follows moves made after binding and can
            // be RecyclerView.NO_POSITION if the row is being removed.
            deleteListener?.invoke(item.id, holder.adapterPosition, item.bookId)
        }
        holder.setOnClickListener(R.id.bookRly) {
            if (item.bookId != 0L && item.bookStatus == 1) {
                ARouter.getInstance().build("/bookstore/book_detail")
                    .withLong("book_id", item.bookId)
                    .navigation(getContext())
            }
        }
        holder.itemView.setOnClickListener(View.OnClickListener {
            // 书籍已删除
            if (item.bookId == 0L) return@OnClickListener

            // 审核中或者审核未通过
            if (item.status == 2 || item.status == 3) return@OnClickListener
            // 书籍不可用
            if (item.bookStatus != 1) return@OnClickListener
            // Like state goes through CommentLikeUtils here, as it does in updateComment, so the
            // reply screen starts from the same counts the row shows.
            val comment = BookComment()
            comment.id = item.id
            CommentLikeUtils.setLikeCount(comment, item.likeNum)
            CommentLikeUtils.setLiked(comment, item.likeStatus)
            comment.score = item.score
            comment.updateTime = item.createTime
            comment.nickname = nickName
            comment.headImg = avatarUrl
            comment.userId = userId
            comment.content = item.content
            comment.status = item.status
            comment.bookId = item.bookId
            val postcard = ARouter.getInstance().build("/comment/sublist")
                .withParcelable("comment", comment)
            // Request code 102 opens the reply screen for a result, on the Activity obtained from
            // the adapter context.
            postcard.navigation(
                ActivityUnwrapper.getActivity(getContext()),
                102
            )
        })
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_book_comment_review
    }
}
