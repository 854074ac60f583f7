package com.lanlatra.novel.modules.user.ui

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.feedback.FeedbackActions
import com.lanlatra.novel.feedback.FeedbackPresenter
import com.lanlatra.novel.feedback.FeedbackView
import com.lanlatra.novel.modules.user.bean.FeedbackTag
import com.lanlatra.novel.modules_user.R
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar
import com.lanlatra.novel.user.adapter.FeedbackTagAdapter

/**
 * 意见反馈：选问题类型，填写问题与联系方式后提交
 */
@BindPresenter(FeedbackPresenter::class)
class FeedbackActivity : BaseActivity(R.layout.activity_feedback), FeedbackView {

    private val presenter by lazy { PresenterProviders.of(this).get(0) as FeedbackActions }
    private val adapter = FeedbackTagAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("意见反馈")
        findViewById<RecyclerView>(R.id.rv_tags).adapter = adapter
        val content = findViewById<EditText>(R.id.et_content)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            when {
                adapter.selectedTag == null -> showToast("请选择问题类型")
                content.text.isBlank() -> showToast("请描述你遇到的问题")
                else -> presenter.submitFeedback(
                    findViewById<EditText>(R.id.et_contact).text.toString().trim(), content.text.toString().trim(), null, adapter.selectedTag!!.id
                )
            }
        }
        presenter.loadTags()
    }

    override fun showTags(tags: List<FeedbackTag>) {
        adapter.setItems(tags)
    }

    override fun onSubmitSuccess() {
        finish()
    }
}
