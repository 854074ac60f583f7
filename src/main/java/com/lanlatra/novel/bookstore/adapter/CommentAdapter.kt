/*
 * Renders book comments in a load-more list with avatar, name, content, update time, score stars,
 * like state, inline replies and delete or menu buttons. Shared listener fields handle likes, the
 * overflow menu, deletion and row taps. Each reads its BookComment from a view tag that onBindItem
 * sets, so it works only on bound rows. Follow-up work goes to the owner's callbacks: likes to
 * onLikeListener, deletions to deleteListener and report choices to replyListener.
 */
package com.lanlatra.novel.bookstore.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.R as BasicR
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.adapter.LoadMoreViewHolder
import com.lanlatra.basic.adapter.DefaultLoadMoreViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.BottomDialog
import com.lanlatra.basic.drawable.ArcWrapperDrawable
import com.lanlatra.basic.network.NetworkMonitor
import com.lanlatra.basic.util.ActivityUnwrapper
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.basic.util.goLogin
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.bookstore.comment2.CommentLikeUtils
import com.lanlatra.novel.modules.bookstore.widget.SubCommentListView
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.skin.SkinManager
import com.lanlatra.simple_skin_lib.R as SkinR

/**
 * 小说评论列表
 */
class CommentAdapter(
    private val bookId: Long,
    private val onLikeListener: (BookComment) -> Unit
) : LoadMoreAdapter<BookComment>() {

    override fun getLoadMoreLayoutRes(): Int {
        return R.layout.layout_comment_loadmore_footer
    }

    /**
     * Both are optional; when null, the delete item and the report choice only close their
     * dialogs. replyListener receives the comment id, the chosen menu item id and the comment
     * content.
     */
    var deleteListener: ((BookComment) -> Unit)? = null
    var replyListener: ((Int, Int, String) -> Unit)? = null

    /**
     * Only a DefaultLoadMoreViewHolder gets endVisible set; any other holder from the base class
     * is returned unchanged.
     */
    override fun createLoadMoreViewHolder(parent: ViewGroup): LoadMoreViewHolder {
        return super.createLoadMoreViewHolder(parent).apply {
            if (this is DefaultLoadMoreViewHolder) {
                endVisible = true
            }
        }
    }

    /**
     * 点赞点击事件
     */
    private val likeClickListener = View.OnClickListener { v ->
        val checkBox = v as CheckBox
        // A CheckBox toggles itself before its click listener runs, so isChecked already holds the
        // state the user asked for.
        if (User.isLogin()) {
            val comment = checkBox.tag as BookComment
            // When offline, the box is reset to the stored like state and nothing is saved, so the
            // screen stays in step with the data.
            if (!NetworkMonitor.isConnected()) {
                checkBox.isChecked = CommentLikeUtils.isLiked(comment) == 1
                getContext().showToast(R.string.request_network_default_error_msg)
                return@OnClickListener
            }
            CommentLikeUtils.setLiked(comment, if (checkBox.isChecked) 1 else 0)
            // Branches on the state just written: liking adds one, and unliking subtracts one and
            // clamps at zero, so an unliked count of 0 stays 0 rather than -1.
            if (CommentLikeUtils.isLiked(comment) == 1) {
                CommentLikeUtils.setLikeCount(comment, CommentLikeUtils.getLikeCount(comment) + 1)
            } else {
                CommentLikeUtils.setLikeCount(comment, CommentLikeUtils.getLikeCount(comment) - 1)
                if (CommentLikeUtils.getLikeCount(comment) < 0) {
                    CommentLikeUtils.setLikeCount(comment, 0)
                }
            }
            checkBox.text = CommentLikeUtils.likeText(CommentLikeUtils.getLikeCount(comment))
            onLikeListener.invoke(comment)
        } else {
            // A guest cannot like, so the toggle is undone before the login screen opens.
            checkBox.isChecked = false
            getContext().goLogin()
        }
    }

    private val moreClickListener = View.OnClickListener { view ->
        val activity = view.context
        if (User.isLogin()) {
            val comment = view.tag as BookComment
            // The user's own comments get the delete dialog; other users' comments get the report
            // menu.
            if (comment.userId == User.getInstance().id) {
                showDeleteDialog(comment)
            } else {
                showCommentMenu(comment)
            }
        } else {
            activity.goLogin()
        }
    }

    /**
     * 删除评论点击事件
     */
    private val deleteClickListener = View.OnClickListener { v ->
        val bookComment = v.tag as BookComment
        showDeleteDialog(bookComment)
    }

    private val subCommentClickListener = View.OnClickListener { v ->
        val bookComment = v.tag as BookComment
        // Taps on a row whose userId is 0 are ignored. Among the rest, only type 2 opens the reply
        // list, with bookId attached first and request code 102 on the unwrapped activity.
        if (bookComment.userId == 0) {
            return@OnClickListener
        }
        when (bookComment.type) {
            2 -> {
                bookComment.setBookId(bookId)
                ARouter.getInstance().build("/comment/sublist")
                    .withParcelable("comment", bookComment)
                    .navigation(ActivityUnwrapper.getActivity(getContext()), 102)
            }
        }
    }

    /**
     * Uses the night or day dialog style from SkinManager and offers one delete item, which hands
     * the comment to deleteListener and then closes the dialog.
     */
    private fun showDeleteDialog(b: BookComment) {
        val viewDialog = BottomDialog(
            getContext(),
            if (SkinManager.isNightMode()) {
                SkinR.style.AppTheme_Dialog_Night
            } else {
                SkinR.style.AppTheme_Dialog
            }
        )
        viewDialog.addItem(BottomDialog.DialogItem().apply {
            setText(R.string.delete)
            setOnClickListener(View.OnClickListener {
                deleteListener?.invoke(b)
                viewDialog.dismiss()
            })
        })
        viewDialog.show()
    }

    private fun showCommentMenu(b: BookComment) {
        CommentLikeUtils.buildCommentReportDialog(getContext()).apply {
            setOnItemClickListener { _, item ->
                replyListener?.invoke(b.id, item.id, b.content)
                dismiss()
            }
        }.show()
    }


    override fun onBindItem(holder: BaseViewHolder, position: Int, item: BookComment) {
        holder.loadImage(R.id.iv_head_img, item.headImg) {
            centerCrop().placeholder(ArcWrapperDrawable(ColorUtils2.getDrawable(getContext(), BasicR.drawable.ic_default_head_img_blank)))
        }
        holder.setText(R.id.tv_nickname, item.nickname)
        holder.setText(R.id.tv_content, item.content)
        // updateTime is multiplied by 1000 before formatting, so a stored 60 is passed as 60000.
        val update = DateFormatUtils.format(item.updateTime * 1000) + " 更新"
        holder.setText(R.id.tv_last_update, update)
        holder.setText(R.id.tv_reply_count, CommentLikeUtils.replyText(item.replyCount))
        val cbCommentLike = holder.findView<CheckBox>(R.id.cb_comment_like)
        // Like state and count are read through CommentLikeUtils, the same store the like listener
        // writes to.
        cbCommentLike.isChecked = CommentLikeUtils.isLiked(item) == 1
        cbCommentLike.text = CommentLikeUtils.likeText(CommentLikeUtils.getLikeCount(item))
        holder.findView<Star>(R.id.star).setMark(item.score)
        cbCommentLike.tag = item
        cbCommentLike.setOnClickListener(likeClickListener)
        val llSubComment: LinearLayout = holder.findView(R.id.ll_sub_comment)
        val subComment = item.replies
        // A null or empty replies list hides the whole reply block. Otherwise the footer text uses
        // replyCount, not the size of replies.
        if (subComment.isNullOrEmpty()) {
            //没有子评论
            llSubComment.visibility = View.GONE
        } else {
            val subListView = holder.findView<SubCommentListView>(R.id.sub_listview)
            llSubComment.visibility = View.VISIBLE
            subListView.setData(item.replies)
            holder.setText(R.id.tv_sub_comment_more, "查看共${item.replyCount}条回复")
        }

        // Built on each bind so it holds this row's item; tapping the avatar or nickname opens the
        // review screen with request code 102 unless userId is 0.
        val userDetailClick = View.OnClickListener {
            //书评需要跳转查看
            if (item.userId == 0) {
                // 无用户id时不处理
                return@OnClickListener
            }
            ARouter.getInstance().build("/comment/book_review")
                .withInt("user_id", item.userId)
                .withInt("comment", item.id)
                .navigation(ActivityUnwrapper.getActivity(getContext()), 102)
        }
        holder.setOnClickListener(R.id.iv_head_img, userDetailClick)
        holder.setOnClickListener(R.id.tv_nickname, userDetailClick)
        // The review marker is hidden for type 2 comments and shown for every other type.
        holder.setViewVisibility(R.id.tv_review, if (item.type == 2) {
            View.GONE
        } else {
            View.VISIBLE
        })
        // Delete is shown only to a logged-in user whose id equals the comment's userId.
        val delete = if (User.isLogin()) {
            val user = User.getInstance()
            user.id == item.userId
        } else {
            false
        }
        holder.setViewVisibility(R.id.tv_delete, if (delete) View.VISIBLE else View.GONE)
        // Tags are set again on every bind because recycled views keep the previous row's tags,
        // which the shared listeners would otherwise read.
        holder.setViewTag(R.id.iv_multi, item)
        holder.setOnClickListener(R.id.iv_multi, moreClickListener)
        holder.setViewTag(R.id.tv_delete, item)
        holder.setOnClickListener(R.id.tv_delete, deleteClickListener)
        holder.setTag(item)
        holder.setItemOnClickListener(subCommentClickListener)
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_book_comment
    }
}
