package com.lanlatra.novel.bookstore.adapter

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.BottomDialog
import com.lanlatra.basic.drawable.ArcWrapperDrawable
import com.lanlatra.basic.network.NetworkMonitor
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.defaultHeadImage
import com.lanlatra.basic.util.formatTime
import com.lanlatra.basic.util.getActivity
import com.lanlatra.basic.util.goLogin
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.bookstore.comment2.CommentLikeUtils
import com.lanlatra.novel.bookstore.comment2.CommentLikeUtils.getLikeCount
import com.lanlatra.novel.bookstore.comment2.CommentLikeUtils.isLiked
import com.lanlatra.novel.bookstore.comment2.CommentLikeUtils.likeText
import com.lanlatra.novel.bookstore.comment2.CommentLikeUtils.replyText
import com.lanlatra.novel.bookstore.comment2.CommentLikeUtils.setLikeCount
import com.lanlatra.novel.bookstore.comment2.CommentLikeUtils.setLiked
import com.lanlatra.novel.modules.bookstore.widget.SubCommentListView
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.skin.SkinManager

/**
 * 书评
 */
class BookCommentAdapter(
    private val bookId: Long, private val onLikeListener: (BookComment) -> Unit,
    private val fragment: Fragment
) :
    BaseListAdapter<BookComment>() {
    var deleteListener: ((BookComment) -> Unit)? = null
    var reportListener: ((commentId: Int, reportType: Int, content: String) -> Unit)? = null
    override fun computeItemCount(): Int {
        return minOf(super.computeItemCount(), 3)
    }

    private val menuClickListener = View.OnClickListener {
        val ctx = context

        if (User.isLogin()) {
            val bookComment = it.tag as BookComment
            val user = User.getInstance()
            if (bookComment.userId == user.id) {
                showDeleteDialog(bookComment)
            } else {
                showOptionsDialog(bookComment)
            }
        } else {
            ctx.goLogin()
        }
    }

    /***
     * 删除的弹出窗口
     *
     */
    private fun showDeleteDialog(bookComment: BookComment) {
        val bottomDialog =
            BottomDialog(
                context,
                if (SkinManager.isNightMode()) com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog_Night else com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog
            )
        val item = BottomDialog.DialogItem()
        item.setText(R.string.delete)
        item.setOnClickListener {
            deleteListener?.invoke(bookComment)
            bottomDialog.dismiss()
        }
        bottomDialog.addItem(item)
        bottomDialog.show()
    }

    /***
     * 关与书评选择的dialog
     *
     */
    private fun showOptionsDialog(comment: BookComment) {
        val itemClick = CommentLikeUtils.buildCommentReportDialog(context)
        itemClick.setOnItemClickListener { _, item ->
            reportListener?.invoke(comment.id, item.id, comment.content)
            itemClick.dismiss()
        }
        itemClick.show()
    }


    /***
     * 书评的响应事件
     *
     */
    private val deleteClickListener = View.OnClickListener {
        val comment = it.tag as BookComment
        showDeleteDialog(comment)
    }

    private val likeClickListener = View.OnClickListener {
        val cb = it as CheckBox
        if (User.isLogin()) {
            val bookComment = cb.tag as BookComment
            val currentNetwork = NetworkMonitor.get().currentNetwork
            if (currentNetwork.isConnected) {
                bookComment.setLiked(if (cb.isChecked) 1 else 0)
                if (bookComment.isLiked == 1) {
                    bookComment.setLikeCount(bookComment.getLikeCount() + 1)
                } else {
                    bookComment.setLikeCount(bookComment.getLikeCount() - 1)
                    if (bookComment.getLikeCount() < 0) {
                        bookComment.setLikeCount(0)
                    }
                }
                cb.text = bookComment.getLikeCount().likeText()
                onLikeListener(bookComment)
            } else {
                cb.isChecked = bookComment.isLiked == 1
                ToastUtils.showToastResId(context, R.string.request_network_default_error_msg)
            }
        } else {
            cb.isChecked = false
            context.goLogin()
        }
    }

    /**
     * 回复书评
     */
    private val replyClickListener = View.OnClickListener {
        val comment = it.tag as BookComment
        if (comment.userId != 0 && comment.type == 2) {
            comment.setBookId(bookId)
            val postcard = ARouter.getInstance().build("/comment/sublist")
            postcard.a("comment", comment)
            postcard.a(fragment, 102)
        }
    }
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_book_comment
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val comment = getItem(position)
        holder.loadImage(R.id.iv_head_img, comment.headImage) {
            centerCrop().placeholder(
                ArcWrapperDrawable(
                    context.defaultHeadImage(
                        com.lanlatra.basic.R.drawable.ic_default_head_img_blank
                    )
                )
            )
        }

        val jumpClickListener = View.OnClickListener {
            navigateToBookReview(comment)
        }
        holder.setOnClickListener3(R.id.iv_head_img, jumpClickListener)//点击书评头像跳到一个页面
        holder.setOnClickListener3(R.id.tv_nickname, jumpClickListener)

        holder.setText2(R.id.tv_nickname, comment.nickname)
        holder.setText2(R.id.tv_content, comment.content)
        holder.setText2(R.id.tv_last_update, (comment.time * 1000).formatTime())
        holder.setText2(R.id.tv_reply_count, comment.replyCount.replyText())
        val cbLike = holder.findView(R.id.cb_comment_like) as CheckBox
        cbLike.text = comment.getLikeCount().likeText()
        cbLike.isChecked = comment.isLiked == 1

        val star = holder.findView(R.id.star) as Star
        star.setMark(comment.mark)
        cbLike.tag = comment
        cbLike.setOnClickListener(likeClickListener)

        //子评论
        val llSubComment = holder.findView(R.id.ll_sub_comment) as LinearLayout
        val subComments = comment.subComments
        if (subComments == null || subComments.isEmpty()) {
            llSubComment.visibility = View.GONE
        } else {
            val subCommentListView = holder.findView(R.id.sub_listview) as SubCommentListView
            llSubComment.visibility = View.VISIBLE
            subCommentListView.setData(comment.subComments)
            if (subCommentListView.getNavigation() == null) {
                subCommentListView.setNavigation {
                    it.a(fragment, 102)
                }
            }
            holder.setText2(R.id.tv_sub_comment_more, "查看共${comment.replyCount}条回复")
        }

        holder.setViewVisibility(
            R.id.tv_review,
            if (comment.type == 2) View.GONE else View.VISIBLE
        )

        val showDelete = User.isLogin() && User.getInstance().id == comment.userId
        holder.setViewVisibility(R.id.tv_delete, if (showDelete) View.VISIBLE else View.GONE)

        holder.setViewTag(R.id.iv_multi, comment)
        holder.setOnClickListener3(R.id.iv_multi, menuClickListener)

        holder.setViewTag(R.id.tv_delete, comment)
        holder.setOnClickListener3(R.id.tv_delete, deleteClickListener)

        holder.setTag3(comment)
        holder.setItemOnClickListener(replyClickListener)
    }

    /**
     * 书评详情
     */
    private fun navigateToBookReview(bookComment: BookComment) {
        if (bookComment.userId == 0) {
            return
        }
        val postcard = ARouter.getInstance().build("/comment/book_review")
        postcard.a("user_id", bookComment.userId)
        postcard.a("comment", bookComment.id)
        val activity = context.getActivity(Activity::class.java)
        postcard.a(activity, 102)
    }
}
