/*
 * Remote feedback model. Each method builds a FeedbackApi call, passes it through attach from
 * BaseRetrofitModel and subscribes the caller's observer. Requests go to the resource base URL.
 */
package com.lanlatra.novel.feedback

import app.network.model.BaseRetrofitModel
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.basic.util.AppInfoUtils
import com.lanlatra.basic.util.SystemUtil
import com.lanlatra.novel.api.FeedbackApi
import com.lanlatra.novel.modules.user.bean.FeedbackTag
import com.lanlatra.novel.modules.user.bean.HelpBean
import io.reactivex.rxjava3.core.Observer

class FeedbackRepository : BaseRetrofitModel<FeedbackApi>(), FeedbackDataSource {

    override fun getFeedbackTags(observer: Observer<BaseResponse<BaseListBean<FeedbackTag>>>) {
        // Tag types are always requested with the fixed argument 1.
        attach(getApi().getFeedbackTypes(1))
            .subscribe(observer)
    }

    override fun getHelpList(observer: Observer<BaseResponse<HelpBean>>) {
        attach(getApi().feedbackList)
            .subscribe(observer)
    }

    override fun submitFeedback(
        contact: String?,
        content: String,
        images: String?,
        cid: Int,
        observer: Observer<BaseResponse<Void>>
    ) {
        // The user id falls back to 0 when no user instance exists. Device id, system model,
        // system version and app version name are filled in here, so callers pass only the form
        // fields.
        attach(getApi().addFeedback(
            User.getInstance()?.id ?: 0,
            "",
            content,
            AppInfoUtils.getDeviceId(App.getInstance()),
            contact,
            cid,
            SystemUtil.getSystemModel(),
            SystemUtil.getSystemVersion(),
            AppInfoUtils.getVersionName(App.getInstance())
        )).subscribe(observer)
    }

    override fun getBaseUrl(): String {
        return BaseUrls.getResourceUrl()
    }
}
