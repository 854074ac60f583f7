package com.lanlatra.novel.modules.user.ui

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.novel.feedback.MessageListPresenter
import com.lanlatra.novel.feedback.MessageView
import com.lanlatra.novel.modules.bookshelf.ui.bindSelectList
import com.lanlatra.novel.modules.user.bean.MessageListBean
import com.lanlatra.novel.user.adapter.MessageListAdapter

/**
 * 消息中心：服务器的消息，分页；点一条标为已读并打开，管理模式下删除选中的
 */
@BindPresenter(MessageListPresenter::class)
class NewMessageCenterActivity : BaseActivity(com.lanlatra.novel.modules_bookshelf.R.layout.activity_book_select_list), MessageView {

    private val presenter by lazy { PresenterProviders.of(this).get(0) as MessageListPresenter }
    private val adapter = MessageListAdapter { presenter.onMessageClick(it) }
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindSelectList("消息中心", adapter, adapter::inSelectionMode, adapter::setSelectionMode) {
            presenter.onMessagesDeleted(adapter.selectedItems.toTypedArray())
        }
        adapter.setLoadMoreListener { presenter.onRangeChanged(page, PAGE_SIZE) }
        presenter.onRangeChanged(page, PAGE_SIZE)
    }

    override fun showMessages(list: List<MessageListBean>, success: Boolean) {
        if (!success) return adapter.getLoadMoreViewHolder().showError()
        adapter.addItems(list)
        page++
        if (list.size < PAGE_SIZE) adapter.getLoadMoreViewHolder().showEnd()
    }

    override fun onItemMarkedRead(item: MessageListBean) {
        adapter.markAsRead(arrayOf(item))
        ARouter.getInstance().build("/user/message_detail").withInt("id", item.id).navigation(this)
    }

    override fun onIdsDeleted(ids: Array<MessageListBean>) {
        adapter.removeItems(ids)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
