/*
 * Callbacks for message-list interactions: clicking one message, selecting or deleting a batch,
 * and range changes, optionally tied to a device id.
 */
package com.lanlatra.novel.feedback

import com.lanlatra.novel.modules.user.bean.MessageListBean

interface MessageActionListener {

    fun onMessageClick(messageBean: MessageListBean)

    fun onMessagesSelected(messages: Array<MessageListBean>)

    fun onMessagesDeleted(messages: Array<MessageListBean>)

    fun onRangeChanged(start: Int, end: Int)

    fun onDeviceRangeChanged(start: Int, end: Int, deviceId: String)
}
