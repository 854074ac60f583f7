package com.lanlatra.novel.index.bookstore

import app.network.NetworkClient.setRetrofitScheduler
import app.network.model.BaseRetrofitModel
import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.novel.api.index.IndexApi2
import com.lanlatra.novel.modules.index.bean.FreeAdTime
import com.lanlatra.novel.modules.index.bean.PopularUser
import com.lanlatra.novel.sharebean.PopularizeBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * 推广信息，邀请码取到后缓存到 [clearInvite]
 */
class InvitePopularizeModel : BaseRetrofitModel<IndexApi2>(), InvitePopularizeContract {

    private var popularize: BaseResponse<PopularizeBean>? = null

    override fun getBaseUrl(): String = BaseUrls.getResourceUrl()

    override fun loadPopularize(observer: Observer<BaseResponse<PopularizeBean>>) {
        val cached = popularize
        val source = if (cached != null) Observable.just(cached) else getApi().getPopularizeInfo().doOnNext {
            if (it.code == 200) popularize = it
        }
        attach(source.setRetrofitScheduler()).subscribe(observer)
    }

    override fun loadPopularUsers(pageIndex: Int, pageSize: Int, observer: Observer<BaseResponse<BaseListBean<PopularUser>>>) {
        attach(getApi().getPopularUsers(pageIndex, pageSize).setRetrofitScheduler()).subscribe(observer)
    }

    override fun loadFreeAdTime(observer: Observer<BaseResponse<FreeAdTime>>) {
        attach(getApi().getFreeAdTime().setRetrofitScheduler()).subscribe(observer)
    }

    override fun clearInvite() {
        popularize = null
    }
}
