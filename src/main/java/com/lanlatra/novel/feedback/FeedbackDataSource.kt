/*
 * Data-source contract for feedback: each method starts one request and delivers its result or
 * error to the RxJava observer passed in, rather than returning a value.
 */
package com.lanlatra.novel.feedback

import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.user.bean.FeedbackTag
import com.lanlatra.novel.modules.user.bean.HelpBean
import io.reactivex.rxjava3.core.Observer

interface FeedbackDataSource {

    fun getFeedbackTags(observer: Observer<BaseResponse<BaseListBean<FeedbackTag>>>)

    fun submitFeedback(
        contact: String?, content: String,
        images: String?, cid: Int,
        observer: Observer<BaseResponse<Void>>
    )

    fun getHelpList(
        observer: Observer<BaseResponse<HelpBean>>
    )
}
