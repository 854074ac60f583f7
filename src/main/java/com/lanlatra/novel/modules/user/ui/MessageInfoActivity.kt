package com.lanlatra.novel.modules.user.ui

import android.os.Bundle
import android.widget.TextView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.AppInfoUtils
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.novel.feedback.MessageListPresenter
import com.lanlatra.novel.feedback.MessageView
import com.lanlatra.novel.modules.user.bean.MessageInfoBean
import com.lanlatra.novel.modules_user.R
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 消息详情："id" 这条消息的标题、时间与内容
 */
@BindPresenter(MessageListPresenter::class)
class MessageInfoActivity : BaseActivity(R.layout.activity_message_info), MessageView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("消息详情")
        (PresenterProviders.of(this).get(0) as MessageListPresenter)
            .onDeviceRangeChanged(intent.getIntExtra("id", 0), 1, AppInfoUtils.getDeviceId(this).orEmpty())
    }

    override fun showMessageInfo(success: Boolean, info: MessageInfoBean?) {
        info ?: return
        findViewById<TextView>(R.id.tv_title).text = info.title
        findViewById<TextView>(R.id.tv_time).text = DateFormatUtils.format(info.time * 1000L)
        findViewById<TextView>(R.id.tv_content).text = info.content
    }
}
