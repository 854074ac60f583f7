/*
 * Declares the search data calls: a paged keyword search with an optional highlight flag and a
 * type, and the hot-search list, each delivering results to an RxJava observer.
 */
package com.lanlatra.novel.search.find

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.search.bean.HeatFind
import com.lanlatra.novel.modules.search.bean.QuickSearchBean
import io.reactivex.rxjava3.core.Observer

interface SearchModel {
    fun quickSearch(
        name: String,
        showHighlightTags: Boolean,
        page: Int,
        limit: Int,
        type: Int,
        observer: Observer<BaseResponse<QuickSearchBean>>
    )

    fun getHotSearch(observer: Observer<BaseResponse<List<HeatFind>>>)
}
