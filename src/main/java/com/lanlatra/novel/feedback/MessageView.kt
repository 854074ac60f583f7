/*
 * These are the callbacks the message presenter reports to, on top of LoadingView. Every method
 * has an empty default body, so an implementer overrides only the results it displays.
 */
package com.lanlatra.novel.feedback

import com.lanlatra.basic.mvp.LoadingView
import com.lanlatra.novel.modules.user.bean.MessageInfoBean
import com.lanlatra.novel.modules.user.bean.MessageListBean

interface MessageView : LoadingView {
    fun showMessages(list: List<MessageListBean>, success: Boolean) {}

    fun onIdsDeleted(ids: Array<MessageListBean>) {}

    fun showMessageInfo(success: Boolean, info: MessageInfoBean?) {}

    fun onIdsMarkedRead(ids: Array<MessageListBean>) {}

    fun onItemMarkedRead(item: MessageListBean) {}
}
