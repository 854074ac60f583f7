package com.lanlatra.novel.modules.bookstore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.sharebean.BookComment

/**
 * 评论下的前几条回复，每条“昵称：内容”；点一条打开它所在评论的回复列表，跳转交给 [navigation]
 */
class SubCommentListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var navigation: ((Postcard) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun getNavigation(): ((Postcard) -> Unit)? = navigation

    fun setNavigation(navigation: (Postcard) -> Unit) {
        this.navigation = navigation
    }

    fun setData(replies: List<BookComment.ReplyBean>?) {
        removeAllViews()
        replies.orEmpty().take(MAX_COUNT).forEach { reply ->
            addView(TextView(context).apply {
                text = "${reply.nickname}：${reply.content}"
                setOnClickListener {
                    // 所在评论是列表项的 tag
                    val comment = generateSequence<View>(this@SubCommentListView) { it.parent as? View }
                        .firstNotNullOfOrNull { it.tag as? BookComment } ?: return@setOnClickListener
                    navigation?.invoke(ARouter.getInstance().build("/comment/sublist").withParcelable("comment", comment))
                }
            })
        }
    }

    companion object {
        private const val MAX_COUNT = 3
    }
}
