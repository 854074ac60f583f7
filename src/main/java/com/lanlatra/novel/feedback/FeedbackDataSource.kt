package com.lanlatra.novel.feedback

import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.user.bean.FeedbackTag
import com.lanlatra.novel.modules.user.bean.HelpBean
import d.a.w.b.n

interface FeedbackDataSource {

    fun getFeedbackTags(observer: n<BaseResponse<BaseListBean<FeedbackTag>>>)

    fun submitFeedback(
        contact: String?, content: String,
        images: String?, cid: Int,
        observer: n<BaseResponse<Void>>
    )

    fun getHelpList(
        observer: n<BaseResponse<HelpBean>>
    )
}
