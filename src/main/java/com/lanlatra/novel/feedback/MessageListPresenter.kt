/*
 * Drives the message list screen by forwarding each user action to the MessageApi model from
 * createModel and reporting the outcome to the MessageView. Results arrive through createObserver
 * callbacks. List and device-info loads pass a success flag, with empty or null data when they
 * fail. Mark-read and delete actions show a loading dialog, hide it in both branches, and toast
 * the error message on failure.
 */
package com.lanlatra.novel.feedback

import android.content.Context
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.mvp.LoadingInfo
import com.lanlatra.basic.rx.createObserver
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.modules.user.bean.MessageListBean

internal class MessageListPresenter(context: Context) : BasePresenter<MessageApi, MessageView>(context),
    MessageActionListener {
    override fun createModel() = MessageRepository()

    /**
     * A failure still calls showMessages, with an empty list and false, so the view can tell a
     * failed page from an empty one. A null data field becomes an empty list flagged true.
     */
    override fun onRangeChanged(page: Int, size: Int) {
        model.getMessageList(page, size, createObserver(onNext = { list ->
            view.showMessages(list.data ?: emptyList(), true)
        }, onError = {
            view.showMessages(emptyList(), false)
        }))
    }

    override fun onMessagesSelected(ids: Array<MessageListBean>) {
        view.showLoading(LoadingInfo { text = "已读中..." })
        // The selected ids are joined with commas, so ids 3, 7 and 9 become "3,7,9" in one
        // request. The same array is then passed back to onIdsMarkedRead.
        model.markMessagesRead(ids.joinToString(",") { it.id.toString() }, true, createObserver(onNext = {
            view.hideLoading()
            view.onIdsMarkedRead(ids)
        }, onError = {
            view.hideLoading()
            context.showToast(it.getErrorMessage())
        }))
    }

    override fun onMessagesDeleted(ids: Array<MessageListBean>) {
        view.showLoading(LoadingInfo { text = "删除中..." })
        // This uses the same comma-joined id string as marking read, and onIdsDeleted receives the
        // original array.
        model.deleteMessages(ids.joinToString(",") { it.id.toString() }, createObserver(onNext = {
            view.hideLoading()
            view.onIdsDeleted(ids)
        }, onError = {
            view.hideLoading()
            context.showToast(it.getErrorMessage())
        }))
    }

    override fun onDeviceRangeChanged(page: Int, size: Int, device: String) {
        // On success it.data is forwarded as is, and it may be null.
        model.getMessageInfo(page, size, device, createObserver(onNext = {
            val bean = it.data
            view.showMessageInfo(true, bean)
        }, onError = {
            view.showMessageInfo(false, null)
        }))
    }

    override fun onMessageClick(item: MessageListBean) {
        view.showLoading(LoadingInfo { text = "已读中..." })
        // This is the single-item variant: it sends one id with no comma.
        model.markMessagesRead(item.id.toString(), true, createObserver(onNext = {
            view.hideLoading()
            view.onItemMarkedRead(item)
        }, onError = {
            view.hideLoading()
            context.showToast(it.getErrorMessage())
        }))
    }
}
