package com.lanlatra.novel.modules.user.ui

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.novel.feedback.FeedbackActions
import com.lanlatra.novel.feedback.FeedbackPresenter
import com.lanlatra.novel.feedback.FeedbackView
import com.lanlatra.novel.modules.user.bean.HelpGroup
import com.lanlatra.novel.modules_user.R
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar
import com.lanlatra.novel.user.adapter.HelpAdapter

/**
 * 帮助与反馈：常见问题（点开看答案，链接类打开网页），底部进入意见反馈
 */
@BindPresenter(FeedbackPresenter::class)
class HelpWithFeedbackActivity : BaseActivity(R.layout.activity_help_with_feedback), FeedbackView {

    private val adapter = HelpAdapter { item ->
        ARouter.getInstance().build("/webbrowser/main").withString("url", item.content).navigation(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("帮助与反馈")
        findViewById<BaseRecyclerView>(R.id.rv_help).adapter = adapter
        findViewById<android.view.View>(R.id.tv_feedback).setOnClickListener {
            ARouter.getInstance().build("/user/feedback").navigation(this)
        }
        (PresenterProviders.of(this).get(0) as FeedbackActions).loadHelp()
    }

    override fun onShowHelp(data: List<HelpGroup>) {
        adapter.setGroups(data)
    }

    override fun onDestroy() {
        adapter.resetItemStates()
        super.onDestroy()
    }
}
