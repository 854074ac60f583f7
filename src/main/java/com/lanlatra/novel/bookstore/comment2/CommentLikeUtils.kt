/*
 * Works out a comment's liked flag and its shown like count by adding a per-user like status, kept
 * in MMKV under "userId-commentId", to the server count. Each property computes its value once and
 * caches it on the comment. The setters only replace that cached value and write nothing to the
 * store. The CommentLikeUtils object exposes the same operations to callers, along with the count
 * labels and a report dialog.
 */
package com.lanlatra.novel.bookstore.comment2

import android.content.Context
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.BottomDialog
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.sharebean.BookCommentLikeStatus
import com.lanlatra.novel.skin.SkinManager
import com.tencent.mmkv.MMKV

/**
 * Opened lazily on first access, under its own MMKV id.
 */
private val likeStatusStore: MMKV by lazy { MMKV.mmkvWithID("book_comment_like_status") }

/**
 * Zero or negative counts show the text label instead of a number.
 */
fun likeText(count: Int): String =
        if (count <= 0) "点赞"
        else count.toString()


fun replyText(count: Int): String =
        if (count <= 0) "回复"
        else count.toString()

var BookComment.isLike2: Int
    get() {
        // Null means not yet computed. The result is cached as 1 or 0, so the store is read once
        // per comment object.
        var value = getLikeFlag()
        if (value == null) {
            value = if (loadLikeStatus()?.like == true) 1 else 0
            setLikeFlag(value)
        }
        return value
    }
    set(value) = setLikeFlag(value)

/**
 * The in-memory status comes first, and the store is read only for a logged-in user. A missing
 * entry is cached as NONE, so it is not looked up again, and NONE is reported as null.
 */
private fun BookComment.loadLikeStatus(): BookCommentLikeStatus? {
    var status = likeStatus
    if (status == null && User.isLogin()) {
        status =
                likeStatusStore
                        .decodeParcelable(
                                "${User.getInstance().getId()}-${id}",
                                BookCommentLikeStatus::class.java
                        )
        likeStatus = status ?: BookCommentLikeStatus.NONE
    }
    if (status == BookCommentLikeStatus.NONE) {
        return null
    }
    // This zeroes the delta on the cached object itself, so the server count is then used as it
    // stands.
    if (status != null && updateTime > status.time) {
        // 状态过期
        status.countDelta = 0
    }
    return status
}

var BookComment.like: Int
    get() {
        // Server count plus the local delta, floored at 0, e.g. 5 + 1 = 6, or 0 + (-1) → 0.
        var value = getCachedLikeCount()
        if (value == null) {
            value = getLikeCount()
            val loadLikeStatus: BookCommentLikeStatus? = loadLikeStatus()
            value += loadLikeStatus?.countDelta ?: 0
            if (value < 0) {
                value = 0
            }
            setCachedLikeCount(value)
        }
        return value
    }
    set(value) = setCachedLikeCount(value)

/**
 * 以上各项的对象写法，评论列表、回复列表与我的书评的适配器这样调用
 */
object CommentLikeUtils {
    fun isLiked(comment: BookComment): Int = comment.isLike2

    fun setLiked(comment: BookComment, like: Int) {
        comment.isLike2 = like
    }

    fun getLikeCount(comment: BookComment): Int = comment.like

    fun setLikeCount(comment: BookComment, count: Int) {
        comment.like = count
    }

    fun likeText(count: Int): String = com.lanlatra.novel.bookstore.comment2.likeText(count)

    fun replyText(count: Int): String = com.lanlatra.novel.bookstore.comment2.replyText(count)

    fun buildCommentReportDialog(context: Context): BottomDialog = context.buildCommentReportDialog()
}

/**
 * Builds a bottom dialog with a non-clickable header and four report items. Click handlers tell
 * the items apart by their ids, 1 to 4.
 */
fun Context.buildCommentReportDialog(): BottomDialog {
    val commentReportDialog = BottomDialog(this, if (SkinManager.isNightMode()) com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog_Night else com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog)
    val headerItem = BottomDialog.DialogItem()
    headerItem.setTextRes(R.string.report)
    headerItem.setTextColorRes(R.color.colorGray4)
    headerItem.setClickable(false)
    commentReportDialog.addItem(headerItem)
    // 17dp converted to pixels for this dialog's context.
    val textSize = ColorUtils2.dp2px(commentReportDialog.context, 17f).toFloat()

    fun reportItem(reportText: String, itemId: Int) {
        val item = BottomDialog.DialogItem()
        item.setId(itemId)
        item.setText(reportText)
        item.setTextSize(textSize)
        commentReportDialog.addItem(item)
    }
    reportItem("广告诈骗", 1)
    reportItem("政治敏感", 2)
    reportItem("色情暴力", 3)
    reportItem("其他", 4)
    return commentReportDialog
}
