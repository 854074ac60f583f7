/*
 * Binds book comments into a list capped at three rows and wires each row's avatar, like box,
 * overflow menu, delete button and row click. Most of these listeners are shared and read the
 * BookComment from the clicked view's tag. Deleting, reporting and liking are passed back to the
 * owner through deleteListener, reportListener and onLikeListener, while the adapter only updates
 * the like state and count it shows. Navigation goes through ARouter with request code 102, and
 * the menu and like box send logged-out users to the login screen.
 */
package com.lanlatra.novel.bookstore.adapter

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.BottomDialog
import com.lanlatra.basic.drawable.ArcWrapperDrawable
import com.lanlatra.basic.network.NetworkMonitor
import com.lanlatra.basic.util.ActivityUnwrapper
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.basic.util.goLogin
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.bookstore.comment2.buildCommentReportDialog
import com.lanlatra.novel.bookstore.comment2.isLike2
import com.lanlatra.novel.bookstore.comment2.like
import com.lanlatra.novel.bookstore.comment2.likeText
import com.lanlatra.novel.bookstore.comment2.replyText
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
    /**
     * Called with the comment when Delete is tapped in the bottom dialog; if it is null, the tap
     * only dismisses the dialog.
     */
    var deleteListener: ((BookComment) -> Unit)? = null
    /**
     * Receives the comment id, the id of the report option the user picked (as reportType), and
     * the comment text.
     */
    var reportListener: ((commentId: Int, reportType: Int, content: String) -> Unit)? = null
    /**
     * Limits the list to three rows; for example, ten comments from the base count still show only
     * three rows.
     */
    override fun computeItemCount(): Int {
        return minOf(super.computeItemCount(), 3)
    }

    /**
     * Overflow menu: a logged-in user sees a delete-only dialog for their own comment (userId
     * equals their id) and the report dialog for anyone else's. It depends on the tag set on
     * iv_multi during binding.
     */
    private val menuClickListener = View.OnClickListener {
        val ctx = it.context

        if (User.isLogin()) {
            val bookComment = it.tag as BookComment
            val user = User.getInstance()
            if (bookComment.userId == user.getId()) {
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
        // The dialog theme follows SkinManager's night mode.
        val bottomDialog =
            BottomDialog(
                getContext(),
                if (SkinManager.isNightMode()) com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog_Night else com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog
            )
        val item = BottomDialog.DialogItem()
        item.setText(R.string.delete)
        // The adapter does not remove the row itself; removal is left to whoever set
        // deleteListener.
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
        val itemClick = getContext().buildCommentReportDialog()
        // The chosen option's id becomes the reportType passed to reportListener.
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
        // This needs no login check here, because tv_delete is only made visible at bind time for
        // the logged-in user's own comment.
        val comment = it.tag as BookComment
        showDeleteDialog(comment)
    }

    /**
     * By the time onClick runs, the CheckBox has already toggled, so isChecked holds the user's
     * new choice.
     */
    private val likeClickListener = View.OnClickListener {
        val cb = it as CheckBox
        if (User.isLogin()) {
            val bookComment = cb.tag as BookComment
            if (NetworkMonitor.isConnected()) {
                // The like state and count are updated locally before onLikeListener is called.
                // For example, 5 likes when checked becomes 6, and 0 likes when unchecked becomes
                // -1, which is clamped to 0.
                bookComment.isLike2 = if (cb.isChecked) 1 else 0
                if (bookComment.isLike2 == 1) {
                    bookComment.like = bookComment.like + 1
                } else {
                    bookComment.like = bookComment.like - 1
                    if (bookComment.like < 0) {
                        bookComment.like = 0
                    }
                }
                cb.text = likeText(bookComment.like)
                onLikeListener(bookComment)
            } else {
                // When offline, the toggle that already happened is undone by restoring the stored
                // like state.
                cb.isChecked = bookComment.isLike2 == 1
                cb.context.showToast(R.string.request_network_default_error_msg)
            }
        } else {
            // A logged-out tap always leaves the box unchecked before the login screen opens.
            cb.isChecked = false
            cb.context.goLogin()
        }
    }

    /**
     * 回复书评
     */
    private val replyClickListener = View.OnClickListener {
        // A row click opens the reply list only for comments with a nonzero userId and type 2. The
        // adapter's bookId is stored on the comment before it is parcelled into the route.
        val comment = it.tag as BookComment
        if (comment.userId != 0 && comment.type == 2) {
            comment.setBookId(bookId)
            val postcard = ARouter.getInstance().build("/comment/sublist")
            postcard.withParcelable("comment", comment)
            postcard.navigation(fragment.activity, 102)
        }
    }
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_book_comment
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val comment = getItem(position)
        // The placeholder wraps the default avatar in ArcWrapperDrawable; the `!!` throws if that
        // drawable cannot be loaded.
        holder.loadImage(R.id.iv_head_img, comment.headImg) {
            centerCrop().placeholder(
                ArcWrapperDrawable(
                    ContextCompat.getDrawable(getContext(), com.lanlatra.basic.R.drawable.ic_default_head_img_blank)!!
                )
            )
        }

        // This listener captures this row's comment directly, unlike the shared listeners that
        // rely on view tags.
        val jumpClickListener = View.OnClickListener {
            navigateToBookReview(comment)
        }
        holder.setOnClickListener(R.id.iv_head_img, jumpClickListener)//点击书评头像跳到一个页面
        holder.setOnClickListener(R.id.tv_nickname, jumpClickListener)

        holder.setText(R.id.tv_nickname, comment.nickname)
        holder.setText(R.id.tv_content, comment.content)
        // updateTime is multiplied by 1000 before formatting, so it is treated as seconds.
        holder.setText(R.id.tv_last_update, DateFormatUtils.format(comment.updateTime * 1000))
        holder.setText(R.id.tv_reply_count, replyText(comment.replyCount))
        val cbLike = holder.findView(R.id.cb_comment_like) as CheckBox
        cbLike.text = likeText(comment.like)
        // The checked state is set before the listener is attached, and setting it in code does
        // not fire the OnClickListener.
        cbLike.isChecked = comment.isLike2 == 1

        val star = holder.findView(R.id.star) as Star
        star.setMark(comment.score)
        // likeClickListener reads the comment from this tag, so the tag must be set on every bind.
        cbLike.tag = comment
        cbLike.setOnClickListener(likeClickListener)

        //子评论
        val llSubComment = holder.findView(R.id.ll_sub_comment) as LinearLayout
        val subComments = comment.replies
        // When replies is null or empty, the whole sub-comment block is hidden.
        if (subComments == null || subComments.isEmpty()) {
            llSubComment.visibility = View.GONE
        } else {
            val subCommentListView = holder.findView(R.id.sub_listview) as SubCommentListView
            llSubComment.visibility = View.VISIBLE
            subCommentListView.setData(comment.replies)
            // Navigation is installed only once per recycled view; the lambda captures only the
            // fragment, so reusing it across comments is harmless.
            if (subCommentListView.getNavigation() == null) {
                subCommentListView.setNavigation {
                    it.navigation(fragment.activity, 102)
                }
            }
            // The footer shows the total replyCount, which can be larger than the number of
            // replies shown in the list.
            holder.setText(R.id.tv_sub_comment_more, "查看共${comment.replyCount}条回复")
        }

        // The review label is hidden for type 2 comments, the same type that a row click opens.
        holder.setViewVisibility(
            R.id.tv_review,
            if (comment.type == 2) View.GONE else View.VISIBLE
        )

        // The delete button is visible only when the logged-in user wrote the comment.
        val showDelete = User.isLogin() && User.getInstance().id == comment.userId
        holder.setViewVisibility(R.id.tv_delete, if (showDelete) View.VISIBLE else View.GONE)

        holder.setViewTag(R.id.iv_multi, comment)
        holder.setOnClickListener(R.id.iv_multi, menuClickListener)

        holder.setViewTag(R.id.tv_delete, comment)
        holder.setOnClickListener(R.id.tv_delete, deleteClickListener)

        // replyClickListener reads the comment from this row tag.
        holder.setTag(comment)
        holder.setItemOnClickListener(replyClickListener)
    }

    /**
     * 书评详情
     */
    private fun navigateToBookReview(bookComment: BookComment) {
        // A comment with userId 0 opens no review page.
        if (bookComment.userId == 0) {
            return
        }
        val postcard = ARouter.getInstance().build("/comment/book_review")
        postcard.withInt("user_id", bookComment.userId)
        postcard.withInt("comment", bookComment.id)
        // The context is unwrapped to its Activity so the navigation can carry request code 102.
        val activity = ActivityUnwrapper.getActivity(getContext())
        postcard.navigation(activity, 102)
    }
}
