package com.lanlatra.novel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 书详情的简介：默认显示三行，点击展开或收起；有主角时另起一行
 */
class NewBookIntroView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val introView = TextView(context).apply { maxLines = COLLAPSED_LINES }
    private val mainRoleView = TextView(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        addView(introView)
        addView(mainRoleView)
        setOnClickListener {
            introView.maxLines = if (introView.maxLines == COLLAPSED_LINES) Int.MAX_VALUE else COLLAPSED_LINES
        }
    }

    fun setIntro(intro: String?) {
        introView.text = intro
    }

    fun setMainRole(mainRole: String?) {
        mainRoleView.visibility = if (mainRole.isNullOrEmpty()) View.GONE else View.VISIBLE
        mainRoleView.text = "主角：$mainRole"
    }

    companion object {
        private const val COLLAPSED_LINES = 3
    }
}
