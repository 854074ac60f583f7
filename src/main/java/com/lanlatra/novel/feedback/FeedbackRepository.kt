package com.lanlatra.novel.feedback

import app.network.model.BaseRetrofitModel
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.basic.util.AppInfoUtils
import com.lanlatra.basic.util.DeviceUtils
import com.lanlatra.novel.api.FeedbackApi
import com.lanlatra.novel.modules.user.bean.FeedbackTag
import com.lanlatra.novel.modules.user.bean.HelpBean
import d.a.w.b.n

class FeedbackRepository : BaseRetrofitModel<FeedbackApi>(), FeedbackDataSource {

    override fun getFeedbackTags(observer: n<BaseResponse<BaseListBean<FeedbackTag>>>) {
        defaultApi.getFeedbackTags(type = 1)
            .bindViewLifecycle()
            .a(observer)
    }

    override fun getHelpList(observer: n<BaseResponse<HelpBean>>) {
        defaultApi.helpList
            .bindViewLifecycle()
            .a(observer)
    }

    override fun submitFeedback(
        contact: String?,
        content: String,
        images: String?,
        cid: Int,
        observer: n<BaseResponse<Void>>
    ) {
        defaultApi.submitFeedback(
            userId = User.getInstance()?.userId ?: 0,
            postbox = contact,
            content = content,
            deviceId = AppInfoUtils.getDeviceId(),
            cid = cid,
            images = images,
            mode = DeviceUtils.getModel(),
            phone = DeviceUtils.getBrand(),
            v = AppInfoUtils.getVersionName(App.getInstance())
        ).bindViewLifecycle()
            .a(observer)
    }

    override fun getBaseUrl(): String {
        return BaseUrls.builder.getResourceUrl()
    }
}
