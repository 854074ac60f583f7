/*
 * Implements the find-book calls over Retrofit with SearchApi. Each method builds the request on
 * the v1 API, wraps it with attach and subscribes the caller's observer right away, so the request
 * starts when the method is called.
 */
package com.lanlatra.novel.search.find

import app.network.model.BaseRetrofitModel
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.url.URLConfig
import com.lanlatra.basic.util.AppInfoUtils
import com.lanlatra.novel.modules.search.bean.FindBookCountBean
import com.lanlatra.novel.api.search.SearchApi
import io.reactivex.rxjava3.core.Observer

class FindBookModelImpl : BaseRetrofitModel<SearchApi>(), FindBookModel {
    override fun getDefaultApiType(): Class<SearchApi> {
        return SearchApi::class.java
    }

    override fun getFindBookCount(observer: Observer<FindBookCountBean>) {
        // Both calls pass URLConfig.URL_API_V1 to getCachedApi explicitly instead of relying on
        // getBaseUrl.
        attach(getCachedApi(URLConfig.URL_API_V1, SearchApi::class.java).findBookCount)
            .subscribe(observer)
    }

    override fun addFindBook(bookname: String, detail: String?, observer: Observer<BaseResponse<Void>>) {
        // The device id from AppInfoUtils is sent along with the book name and the optional
        // detail, which may be null.
        attach(getCachedApi(URLConfig.URL_API_V1, SearchApi::class.java).submitFindBook(
            bookname,
            detail,
            AppInfoUtils.getDeviceId(App.getInstance())
        ))
            .subscribe(observer)
    }

    override fun getBaseUrl(): String {
        return ""
    }
}
