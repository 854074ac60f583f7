package com.lanlatra.novel.modules.bookstore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 书详情的标签：一行显示书的标签（逗号或空格分隔），没有标签时隐藏
 */
class BookTagWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun setTags(tags: String?) {
        removeAllViews()
        val names = tags.orEmpty().split(',', '，', ' ').filter { it.isNotBlank() }
        names.forEach { name ->
            addView(TextView(context).apply {
                text = name
                setPadding(0, 0, 24, 0)
            })
        }
        visibility = if (names.isEmpty()) View.GONE else View.VISIBLE
    }
}
