/*
 * Data contract for messages. Each method starts a request and reports through the given RxJava
 * observer instead of returning a value. Ids for delete and mark-read are passed as a single
 * string, and how markMessagesRead uses its showLoading flag is left to the implementation.
 */
package com.lanlatra.novel.feedback

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.user.bean.MessageInfoBean
import com.lanlatra.novel.modules.user.bean.MessageListBean
import io.reactivex.rxjava3.core.Observer

interface MessageApi {

    /**
     * 获取消息列表
     */
    fun getMessageList(
        pageIndex: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<List<MessageListBean>>>
    )

    /**
     * 获取消息详情
     */
    fun getMessageInfo(id: Int, pageIndex: Int, device: String, observer: Observer<BaseResponse<MessageInfoBean>>)

    /**
     * 删除消息
     */
    fun deleteMessages(ids: String, observer: Observer<BaseResponse<Void>>)

    /**
     * 标记消息为已读
     */
    fun markMessagesRead(ids: String, showLoading: Boolean, observer: Observer<BaseResponse<Void>>)
}
