/*
 * RxJava mapper that drops the list wrapper from a message page response, building a new response
 * through BaseResponse.success from data.list alone.
 */
package com.lanlatra.novel.feedback

import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.user.bean.MessageListBean
import io.reactivex.rxjava3.functions.Function

internal object MessageListUnwrapper : Function<BaseResponse<BaseListBean<MessageListBean>>, BaseResponse<List<MessageListBean>>> {

    override fun apply(response: BaseResponse<BaseListBean<MessageListBean>>): BaseResponse<List<MessageListBean>> {
        return BaseResponse.success(response.data.list)
    }
}
