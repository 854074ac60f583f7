/*
 * Remote message model built on UserApi. Each MessageApi call becomes a notification request, most
 * of them carrying the current user id, which falls back to 0 when there is no user. The caller's
 * observer is subscribed to the result.
 */
package com.lanlatra.novel.feedback

import app.network.model.BaseRetrofitModel
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.basic.util.AppInfoUtils
import com.lanlatra.novel.api.UserApi
import com.lanlatra.novel.modules.user.bean.MessageInfoBean
import com.lanlatra.novel.modules.user.bean.MessageListBean
import io.reactivex.rxjava3.core.Observer

class MessageRepository : BaseRetrofitModel<UserApi>(), MessageApi {

    override fun getMessageList(
        pageIndex: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<List<MessageListBean>>>
    ) {
        // The list response is mapped through MessageListUnwrapper before attach, so the observer
        // receives a plain List rather than the paged wrapper.
        attach(getApi().getNotificationList(
            AppInfoUtils.getDeviceId(App.getInstance()),
            User.getInstance()?.id ?: 0,
            pageIndex,
            pageSize
        ).map(MessageListUnwrapper))
            .subscribe(observer)
    }

    override fun getMessageInfo(
        id: Int,
        pageIndex: Int,
        device: String,
        observer: Observer<BaseResponse<MessageInfoBean>>
    ) {
        attach(getApi().getNotificationDetail(
            id,
            User.getInstance()?.id ?: 0,
            device
        )).subscribe(observer)
    }

    override fun deleteMessages(ids: String, observer: Observer<BaseResponse<Void>>) {
        attach(getApi().deleteNotifications(ids))
            .subscribe(observer)
    }

    override fun markMessagesRead(ids: String, showLoading: Boolean, observer: Observer<BaseResponse<Void>>) {
        getApi().markNotificationsRead(
            ids,
            AppInfoUtils.getDeviceId(App.getInstance()),
            User.getInstance()?.id ?: 0
        ).run {
            // attach is applied only when showLoading is true; otherwise the API observable is
            // subscribed without it.
            if (showLoading) {
                attach(this)
            } else {
                this
            }
        }.subscribe(observer)
    }

    /**
     * Declares UserApi as the interface that getApi builds; requests use the resource base URL.
     */
    override fun getDefaultApiType(): Class<UserApi> {
        return UserApi::class.java
    }

    override fun getBaseUrl(): String {
        return BaseUrls.getResourceUrl()
    }
}
