/*
 * Connects the search view to SearchModelImpl. Hot-search results go straight to the view, and
 * errors go to an empty handler, so a failure leaves the view unchanged. Because the model emits
 * the cached list and then the network list, showHotSearch can be called twice. Search results are
 * passed on with a flag that is true only when the result list exists, and errors are shown the
 * same way as an empty result.
 */
package com.lanlatra.novel.search.find

import android.content.Context
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.novel.modules.search.bean.HeatFind
import com.lanlatra.novel.modules.search.bean.QuickSearchBean
import io.reactivex.rxjava3.core.Observer

class SearchPresenterImpl(context: Context) :
    BasePresenter<SearchModel, SearchView>(context), SearchPresenter {

    override fun createModel(): SearchModel {
        return SearchModelImpl()
    }

    /**
     * Its onError does nothing on purpose, so hot-search failures are dropped without any view
     * update.
     */
    private object IgnoreHotSearchError {
        fun onError(
            observer: Observer<BaseResponse<List<HeatFind>>>?,
            e: Throwable?
        ) {
        }
    }

    override fun loadHotSearch() {
        model.getHotSearch(
            RxObservers.create<BaseResponse<List<HeatFind>>>(null, { _, response ->
                val hot = response.data
                // Runs once for each emitted list, first the cached one and then the network one.
                view.showHotSearch(hot)
            }, IgnoreHotSearchError::onError)
        )
    }


    /**
     * currentChapterOrderIdId is passed to quickSearch as the page number.
     */
    override fun search(name: String, showHighlightTags: Boolean, currentChapterOrderIdId: Int, limit: Int, type: Int) {
        model.quickSearch(
            name,
            showHighlightTags,
            currentChapterOrderIdId,
            limit,
            type,
            RxObservers.create(onNext = { response: BaseResponse<QuickSearchBean> ->
                val data = response.data
                if (data.list == null) {
                    // The presenter's own showHighlightTags value is not forwarded; the view's
                    // flag only reflects whether a list came back.
                    view.showQuickSearch(null, false)
                } else {
                    view.showQuickSearch(response.data, true)
                }
            }, onError = { _ ->
                view.showQuickSearch(null, false)
            })
        )
    }
}
