/*
 * Drives a list of second-level replies under one book comment: row 0 is a header built elsewhere
 * and passed in through headerHolder, then come the reply rows, then a load-more footer from
 * LoadMoreAdapter. Each reply's text is built once into a styled string that quotes its parent,
 * and is cached on the bean. Like, delete and report clicks change the beans in place and report
 * through the public callbacks. headerHolder must be set before any rows can appear, because the
 * item count stays 0 until it is and the header view holder is never inflated here.
 */
package com.lanlatra.novel.bookstore.adapter

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.R.drawable
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.adapter.DefaultLoadMoreViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.adapter.LoadMoreViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.BottomDialog
import com.lanlatra.basic.drawable.ArcWrapperDrawable
import com.lanlatra.basic.network.NetworkMonitor
import com.lanlatra.basic.text.span.BackgroundColorSpan1
import com.lanlatra.basic.util.ActivityUnwrapper
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.basic.util.goLogin
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.ClickableSpanTextView
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.bookstore.comment2.CommentLikeUtils
import com.lanlatra.novel.bookstore.span.CountBadgeSpan
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.skin.SkinManager
import com.lanlatra.simple_skin_lib.R.style

/**
 * 二级评论Adapter
 */
class SubCommentAdapter(
  comment: BookComment,
  private val onReplyListener: (BookComment.ReplyBean) -> Unit
) : LoadMoreAdapter<BookComment.ReplyBean>() {

  /**
   * 点赞状态变化的监听器
   */
  var commentChangedListener: ((data: Any?) -> Unit)? = null

  /**
   * 点击删除二级评论的监听器
   */
  var deleteListener: ((bean: BookComment.ReplyBean) -> Unit)? = null

  /**
   * 评论详情
   */
  var comment: BookComment = comment

  /**
   * HeaderView
   */
  var headerHolder: BaseViewHolder? = null


  /**
   * 头部点赞Cb
   */
  var headerLikeBox: CheckBox? = null

  /**
   * HeaderView创建器
   */
  var headerHolderProvider: (() -> BaseViewHolder)? = null

  /**
   * 举报回复
   */
  var replyCallback: ((blockReplierId: Int, reason: Int, replyContent: String) -> Unit)? = null


  /**
   * Position 0 is always the header. Type 0 from the base class becomes the reply layout, and any
   * other type, such as the footer, passes through unchanged.
   */
  override fun getItemViewType(position: Int): Int {
    if (position == 0) {
      return R.layout.item_sub_comment_list_header
    }
    val type = super.getItemViewType(position)
    return when (type) {
      0 -> R.layout.item_sub_comment_list
      else -> type
    }
  }

  override fun computeItemCount(): Int {
    // With no header or no data the list shows nothing. Otherwise it adds two rows to the data,
    // the header and one trailing row, so 5 replies give 7 rows.
    return if (headerHolder == null || dataCount == 0) 0 else dataCount + 2
  }

  override fun getLoadMoreLayoutRes(): Int {
    return R.layout.layout_comment_loadmore_footer
  }

  override fun getHeaderCount(): Int {
    return 1
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    // The single header holder is reused rather than inflated. The !! holds because
    // computeItemCount returns 0 while headerHolder is null.
    if (viewType == R.layout.item_sub_comment_list_header) {
      return headerHolder!!
    }
    return super.onCreateViewHolder(parent, viewType)
  }

  override fun createLoadMoreViewHolder(parent: ViewGroup): LoadMoreViewHolder {
    val loadMoreHolder = super.createLoadMoreViewHolder(parent)
    // Only the default holder type gets endVisible switched on; other holder types are returned as
    // they are.
    if (loadMoreHolder is DefaultLoadMoreViewHolder) {
      loadMoreHolder.endVisible = true
    }
    return loadMoreHolder
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    // Only reply rows are bound here; the header is filled through bindComment.
    if (holder.itemViewType == R.layout.item_sub_comment_list) {
      val item = getItem(position)
      holder.loadImage(R.id.iv_head_img, item.headImg) {
        this.centerCrop().placeholder(ArcWrapperDrawable(ColorUtils2.getDrawable(getContext(), drawable.ic_default_head_img_blank)!!))
      }
      holder.setText(R.id.tv_nickname, item.nickname)
      // updateTime is in seconds. The 1000L makes the product a Long, so large timestamps don't
      // overflow Int.
      holder.setText(R.id.tv_last_update, DateFormatUtils.format(item.updateTime * 1000L))
      bindUserLink(holder, item.userId, item.id.toString(), R.id.iv_head_img)
      bindUserLink(holder, item.userId, item.id.toString(), R.id.tv_nickname)

      val contentView = holder.findView<ClickableSpanTextView>(R.id.tv_content)

      //设置内容
      var content = item.tag as? CharSequence
      // The built text is cached in item.tag, so the spans are built once per bean. Changing
      // item.content later will not show unless the tag is cleared.
      if (content == null) {
        content =
          if (item.parent != null && item.parentId != 0) {
            val parent = item.parent
            var quotesContent: String
            // Status 1 shows the "this comment has been disabled" placeholder. A parent whose id
            // matches parentId is quoted. Any other mismatch shows "this comment has been
            // deleted". Both placeholders set deleted, which adds the badge span.
            val deleted = if (parent.status == 1) {
              quotesContent = "该评论已被禁用"
              true
            } else if (parent.id == item.parentId) {
              quotesContent = parent.content.orEmpty()
              false
            } else {
              quotesContent = "该评论已被删除"
              true
            }
            val nickname = "@" + parent.nickname
            val reviewContent = "回复" + nickname + " " + quotesContent
            // The layout is "回复" + "@nick" + " " + quote + "\n " + reply. For "@Ann" and quote
            // "hi", reviewContent has length 9: grey covers 0..9, the click and blue spans cover
            // 2..6, the badge covers 7..9, the newline sits at 9, the spaced span covers 10..11,
            // and the reply starts at 11.
            val reviewHint = "$reviewContent\n "
            val local = item.content
            SpannableString(reviewHint + local).apply {
              setSpan(ForegroundColorSpan(0xFF888888.toInt()), 0, reviewContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
              setSpan(
                object : ClickableSpan() {
                  override fun onClick(widget: View) {
                    // Tapping the quoted nickname opens the review page with this reply's own
                    // userId and id.
                    openBookReview(item.userId, item.id.toString())
                  }

                  override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                  }
                },
                2,
                nickname.length + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
              )
              setSpan(
                ForegroundColorSpan(0xFF50ACE8.toInt()),
                2,
                2 + nickname.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
              )
              if (deleted) {
                setSpan(
                  CountBadgeSpan(getContext()),
                  3 + nickname.length,
                  3 + nickname.length + quotesContent.length,
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
              }
              setSpan(
                BackgroundColorSpan1(ColorUtils2.dp2px(getContext(), 4f)),
                1 + reviewContent.length,
                2 + reviewContent.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
              )
            }

          } else {
            item.content
          }
        item.tag = content
      }
      if (content is Spanned) {
        // Span clicks are enabled only for styled text, so the nickname span can react.
        contentView.enableSpanClick()
      }
      contentView.text = content

      holder.setViewVisibility(R.id.tv_review, if (item.status == 2) View.GONE else View.VISIBLE)

      // The delete button shows only for the signed-in author. Its tag carries the bean for the
      // shared deleteClickListener.
      val isOwner = User.isLogin() && User.getInstance().id == item.userId
      holder.setViewVisibility(R.id.tv_delete, if (isOwner) View.VISIBLE else View.GONE)
      if (isOwner) {
        holder.setViewTag(R.id.tv_delete, item)
        holder.setOnClickListener(R.id.tv_delete, deleteClickListener)
      }
      //处理点赞
      holder.setViewChecked(R.id.cb_comment_like, item.likeStatus == 1)
      // The tag lets the one shared replyLikeClickListener find the bean for whichever row was
      // tapped.
      holder.setViewTag(R.id.cb_comment_like, item)
      holder.setText(R.id.cb_comment_like, CommentLikeUtils.likeText(item.likeCount))
      holder.setOnClickListener(R.id.cb_comment_like, replyLikeClickListener)

      // The row tag is read back by replyClickListener.
      holder.setTag(item)
      holder.setItemOnClickListener(replyClickListener)

      holder.setViewTag(R.id.iv_multi, item)
      holder.setOnClickListener(R.id.iv_multi, multiMenuClickListener)
    }
  }


  /**
   * Fills the header row with the parent comment. Like state and count go through
   * CommentLikeUtils, and the checkbox tag holds the comment so likeClickListener can update it. A
   * reply count of 0 shows just the label, and any other count is appended after a dot.
   */
  fun bindComment(holder: BaseViewHolder) {
    holder.loadImage(R.id.iv_head_img, comment.headImg) {
      centerCrop().placeholder(ArcWrapperDrawable(ColorUtils2.getDrawable(holder.itemView.context, drawable.ic_default_head_img_blank)!!))
    }

    bindUserLink(holder, comment.userId, comment.id.toString(), R.id.iv_head_img)
    bindUserLink(holder, comment.userId, comment.id.toString(), R.id.tv_nickname)

    holder.setText(R.id.tv_nickname, comment.nickname)
    holder.setText(R.id.tv_content, comment.content)
    holder.setText(R.id.tv_last_update, DateFormatUtils.format(comment.updateTime * 1000L))

    val checkBox = holder.findView<CheckBox>(R.id.cb_comment_like)
    checkBox.text = CommentLikeUtils.likeText(CommentLikeUtils.getLikeCount(comment))
    checkBox.isChecked = CommentLikeUtils.isLiked(comment) == 1
    holder.findView<Star>(R.id.star).setMark(comment.score)
    checkBox.tag = comment
    checkBox.setOnClickListener(likeClickListener)

    if (comment.replyCount == 0) {
      holder.setText(R.id.tv_comment_num, "回复")
    } else {
      holder.setText(R.id.tv_comment_num, "回复 · " + comment.replyCount)
    }
  }

  /**
   * The checkbox has already toggled when this runs, so isChecked is the new state. The count
   * moves by one and is clamped at 0, so unliking at 0 gives -1 and then 0. Offline, the box goes
   * back to the stored state and a toast appears. Signed out, the box is unchecked and login
   * opens.
   */
  val likeClickListener = View.OnClickListener {
    it as CheckBox
    if (User.isLogin()) {
      val comment = it.tag as BookComment
      if (NetworkMonitor.isConnected()) {
        CommentLikeUtils.setLiked(comment, if (it.isChecked) 1 else 0)
        if (CommentLikeUtils.isLiked(comment) == 1) {
          CommentLikeUtils.setLikeCount(comment, CommentLikeUtils.getLikeCount(comment) + 1)
        } else {
          CommentLikeUtils.setLikeCount(comment, CommentLikeUtils.getLikeCount(comment) - 1)
          if (CommentLikeUtils.getLikeCount(comment) < 0) {
            CommentLikeUtils.setLikeCount(comment, 0)
          }
        }

        val text = CommentLikeUtils.likeText(CommentLikeUtils.getLikeCount(comment))
        it.text = text
        // 更新头部状态
        val checkBox = (headerHolder ?: headerHolderProvider?.invoke())?.findView<CheckBox>(R.id.cb_comment_like)
        val hlCheckBox = headerLikeBox
        // If the tapped box is not the header holder's box, the header box is synced. Otherwise
        // the separate headerLikeBox is synced, so the two like boxes agree.
        if (checkBox != it) {
          checkBox?.text = text
          checkBox?.isChecked = it.isChecked
        } else if (hlCheckBox != it) {
          hlCheckBox?.text = text
          hlCheckBox?.isChecked = it.isChecked
        }
        commentChangedListener?.invoke(comment)
      } else {
        it.isChecked = CommentLikeUtils.isLiked(comment) == 1
        getContext().showToast(R.string.request_network_default_error_msg)
      }
    } else {
      it.isChecked = false
      getContext().goLogin()
    }
  }

  /**
   * Opens a bottom sheet themed for night or day with one Delete item. Choosing it only calls
   * deleteListener and dismisses; removing the row is up to the listener.
   */
  private val deleteClickListener = View.OnClickListener {
    val bean = it.tag as BookComment.ReplyBean
    val dialog = BottomDialog(getContext(), if (SkinManager.isNightMode()) style.AppTheme_Dialog_Night else style.AppTheme_Dialog)
    BottomDialog.DialogItem().apply {
      setText(R.string.delete)
      setOnClickListener {
        deleteListener?.invoke(bean)
        dialog.dismiss()
      }
      dialog.addItem(this)
    }
    dialog.show()
  }

  /**
   * The author gets the same delete sheet, anyone else gets the report menu, and signed-out users
   * go to login.
   */
  private val multiMenuClickListener = View.OnClickListener {
    if (User.isLogin()) {
      val bean = it.tag as BookComment.ReplyBean
      if (bean.userId == User.getInstance().id) {
        val dialog = BottomDialog(getContext(), if (SkinManager.isNightMode()) style.AppTheme_Dialog_Night else style.AppTheme_Dialog)
        BottomDialog.DialogItem().apply {
          setText(R.string.delete)
          setOnClickListener {
            deleteListener?.invoke(bean)
            dialog.dismiss()
          }
          dialog.addItem(this)
        }
        dialog.show()
      } else {
        showReplyMenu(bean)
      }
    } else {
      getContext().goLogin()
    }
  }

  /**
   * Same like logic as likeClickListener, applied to a ReplyBean, with no header sync.
   */
  private val replyLikeClickListener = View.OnClickListener {
    it as CheckBox
    if (User.isLogin()) {
      val bean = it.tag as BookComment.ReplyBean
      if (NetworkMonitor.isConnected()) {
        bean.likeStatus = if (it.isChecked) 1 else 0
        if (bean.likeStatus == 1) {
          bean.likeCount = bean.likeCount + 1
        } else {
          bean.likeCount = bean.likeCount - 1
          if (bean.likeCount < 0) {
            bean.likeCount = 0
          }
        }
        it.text = CommentLikeUtils.likeText(bean.likeCount)
        commentChangedListener?.invoke(bean)
      } else {
        it.isChecked = bean.likeStatus == 1
        getContext().showToast(R.string.request_network_default_error_msg)
      }
    } else {
      it.isChecked = false
      getContext().goLogin()
    }
  }

  private val replyClickListener = View.OnClickListener {
    val bean = it.tag as BookComment.ReplyBean
    // Only replies with status 2 trigger the reply callback.
    if (bean.status == 2) {
      onReplyListener(bean)
    }
  }


  private fun showReplyMenu(reply: BookComment.ReplyBean) {
    val dialog = CommentLikeUtils.buildCommentReportDialog(getContext())
    // The chosen item's id is passed as the reason, along with the reply's id and content.
    dialog.setOnItemClickListener { _, dialogItemBean ->
      val type = dialogItemBean.id
      replyCallback?.invoke(reply.id, type, reply.content)
      dialog.dismiss()
    }
    dialog.show()
  }

  private fun bindUserLink(
    holder: BaseViewHolder,
    userId: Int,
    comment: String,
    viewId: Int
  ) {
    // A userId of 0 leaves the view without a new click listener.
    if (userId == 0) {
      return
    }
    holder.setOnClickListener(
      viewId,
      View.OnClickListener { openBookReview(userId, comment) }
    )
  }

  private fun openBookReview(userId: Int, comment: String) {
    // Opens the review route with user_id and comment as extras, using request code 102 from the
    // activity unwrapped from the context.
    ARouter
      .getInstance()
      .build("/comment/book_review")
      .withInt("user_id", userId)
      .withString("comment", comment)
      .navigation(ActivityUnwrapper.getActivity(getContext()), 102)
  }
}
