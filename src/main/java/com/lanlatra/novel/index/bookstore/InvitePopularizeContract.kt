/*
 * Declares the data operations behind the invite and promotion screen. Each load delivers its
 * BaseResponse through an RxJava Observer the caller supplies.
 */
package com.lanlatra.novel.index.bookstore

import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.index.bean.FreeAdTime
import com.lanlatra.novel.modules.index.bean.PopularUser
import com.lanlatra.novel.sharebean.PopularizeBean
import io.reactivex.rxjava3.core.Observer

interface InvitePopularizeContract {

    /**
     * 加载推广信息
     */
    fun loadPopularize(observer: Observer<BaseResponse<PopularizeBean>>)

    /**
     * 加载我的推广用户
     */
    fun loadPopularUsers(pageIndex: Int, pageSize: Int, observer: Observer<BaseResponse<BaseListBean<PopularUser>>>)

    /**
     * 加载免广告时间
     */
    fun loadFreeAdTime(observer: Observer<BaseResponse<FreeAdTime>>)

    /**
     * Takes no observer and returns nothing, so callers get no completion signal.
     */
    fun clearInvite()
}
