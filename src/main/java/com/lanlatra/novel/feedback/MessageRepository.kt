package com.lanlatra.novel.feedback

import app.network.model.BaseRetrofitModel
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.basic.util.AppInfoUtils
import com.lanlatra.novel.api.UserApi
import com.lanlatra.novel.modules.user.bean.MessageInfoBean
import com.lanlatra.novel.modules.user.bean.MessageListBean
import d.a.w.b.n

class MessageRepository : BaseRetrofitModel<UserApi>(), MessageApi {

    override fun getMessageList(
        pageIndex: Int,
        pageSize: Int,
        observer: n<BaseResponse<List<MessageListBean>>>
    ) {
        defaultApi.getMessageList(
            deviceId = AppInfoUtils.getDeviceId(),
            userId = User.getInstance()?.userId ?: 0,
            page = pageIndex,
            page_size = pageSize
        ).b(MessageListUnwrapper)
            .bindViewLifecycle()
            .a(observer)
    }

    override fun getMessageInfo(
        id: Int,
        pageIndex: Int,
        device: String,
        observer: n<BaseResponse<MessageInfoBean>>
    ) {
        defaultApi.getMessageInfo(
            id = id,
            userId = User.getInstance()?.userId ?: 0,
            deviceId = device
        ).bindViewLifecycle()
            .a(observer)
    }

    override fun deleteMessages(ids: String, observer: n<BaseResponse<Void>>) {
        defaultApi.deleteMessage(ids)
            .bindViewLifecycle()
            .a(observer)
    }

    override fun markMessagesRead(ids: String, showLoading: Boolean, observer: n<BaseResponse<Void>>) {
        defaultApi.markNotificationsRead(
            ids = ids,
            deviceId = AppInfoUtils.getDeviceId(),
            userId = User.getInstance()?.userId ?: 0
        ).run {
            if (showLoading) {
                bindViewLifecycle()
            } else {
                this
            }
        }.a(observer)
    }

    override fun getDefaultApiType(): Class<UserApi> {
        return UserApi::class.java
    }

    override fun getBaseUrl(): String {
        return BaseUrls.builder.getResourceUrl()
    }
}
