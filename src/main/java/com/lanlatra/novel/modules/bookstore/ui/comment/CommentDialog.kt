package com.lanlatra.novel.modules.bookstore.ui.comment

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.bookstore.comment.BookCommentRepository
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.NovelDetail
import kotlin.math.ceil

/**
 * 写书评：点星打分（每星 2 分）、填写内容后发表；发表成功后 [isCommented] 为 true，[comment] 为内容
 */
class CommentDialog private constructor(context: Context, private val detail: NovelDetail, rank: Float) :
    BaseDialog(context, com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog) {

    var isCommented = false
        private set
    var comment: String = ""
        private set

    val starView: Star by lazy { findViewById<Star>(R.id.star) }

    private val initialRank = rank

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_comment)
        starView.setMark(initialRank)
        starView.setOnTouchListener { v, e ->
            if (e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_MOVE) {
                starView.setMark(ceil((e.x / v.width * 5).coerceIn(0.2f, 5f)) * 2)
            }
            true
        }
        findViewById<android.view.View>(R.id.tv_publish).setOnClickListener { publish() }
    }

    private fun publish() {
        val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
        if (content.isEmpty()) {
            context.showToast("请输入评论内容")
            return
        }
        BookCommentRepository().submitBookScore(detail.id, content, starView.getMark(), RxObservers.create<BaseResponse<Void>>(onNext = {
            isCommented = true
            comment = content
            context.showToast("发表成功")
            dismiss()
        }, onError = { context.showToast(it.getErrorMessage()) }))
    }

    companion object {
        @JvmStatic
        fun create(context: Context?, detail: NovelDetail, rank: Float): CommentDialog? =
            context?.let { CommentDialog(it, detail, rank) }
    }
}
