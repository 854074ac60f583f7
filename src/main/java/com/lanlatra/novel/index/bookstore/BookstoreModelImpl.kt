/*
 * Builds the bookstore home page for a gender by zipping four column-book requests and one banner
 * request into a BookstoreBean. Each non-empty result is cached per gender. loadBookstore emits a
 * valid cached entry without touching the network. Otherwise the zip combiner builds the bean and
 * updates the cache, falling back to the old entry when the new bean is empty. Both paths hand the
 * observer the bean's random property, not the bean itself. Heat tags skip the cache entirely.
 */
package com.lanlatra.novel.index.bookstore

import app.network.NetworkClient.setRetrofitScheduler
import app.network.model.BaseRetrofitModel
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.novel.api.index.IndexApi
import com.lanlatra.novel.modules.index.bean.BookstoreBanner
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.bookstore.bean.IndexBookStoreHeatTag
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.ChannelInfo
import com.lanlatra.novel.sharebean.SimpleNovelBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Function
import java.util.Collections
import java.util.HashMap

class BookstoreModelImpl : BaseRetrofitModel<IndexApi>(), BookstoreModel {

    private val emptyNovelResponse: BaseResponse<List<SimpleNovelBean>> = BaseResponse.success(Collections.emptyList())

    /**
     * Created on the first non-empty load and keyed by the gender value the caller passes.
     */
    private var bookstoreCache: MutableMap<Int, BookstoreBean>? = null

    override fun loadBookstore(gender: Int, observer: Observer<BookstoreBean>) {
        val cacheBean = bookstoreCache?.get(gender)
        // A hit needs both an entry and isValid(). An invalid entry still stays in cacheBean as
        // the fallback used in the combiner.
        if (cacheBean != null && cacheBean.isValid()) {
            Observable.create<BookstoreBean> {
                it.onNext(cacheBean.random)
                it.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
            return
        }

        // Only gender 2 selects the female columns; any other value, such as 0 or 1, uses the male
        // list.
        val columnItems = if (gender == 2) {
            BookStoreColumn.getInstance().femaleItems
        } else {
            BookStoreColumn.getInstance().maleItems
        }

        // The array order fixes the indices read in the combiner: 0 to 3 are columns, 4 is
        // banners. Every source replaces its own errors with an empty response, so one failed
        // request does not fail the zip. retry(2) resubscribes up to twice more, rerunning all
        // five requests.
        val observables = arrayOf(
            loadColumn(columnItems, 0),
            loadColumn(columnItems, 1),
            loadColumn(columnItems, 2),
            loadColumn(columnItems, 3),
            getApi().getBanners(ChannelInfo.getInstance().appId, gender)
                .onErrorReturnItem(BaseResponse.success(Collections.emptyList())),
        )
        // Column index 1 fills heatNovel and index 2 fills newNovel, so the fields are not set in
        // column order.
        Observable.zip(observables.asList(), Function<Array<Any?>, BookstoreBean> { it: Array<Any?> ->
            var bookstoreBean = BookstoreBean().apply {
                recommendsNovel =
                    (it[0] as BaseResponse<MutableList<SimpleNovelBean>>).data
                newNovel = (it[2] as BaseResponse<MutableList<SimpleNovelBean>>).data
                heatNovel = (it[1] as BaseResponse<MutableList<SimpleNovelBean>>).data
                classicNovel = (it[3] as BaseResponse<MutableList<SimpleNovelBean>>).data
                banners =
                    (it[4] as BaseResponse<MutableList<BookstoreBanner>>).data
            }
            // If the new bean reports isEmpty, the previous entry for this gender is reused, even
            // one that failed isValid, and the cache is left untouched. With no previous entry,
            // the empty bean is emitted.
            if (bookstoreBean.isEmpty()) {
                if (cacheBean != null) {
                    bookstoreBean = cacheBean
                }
            } else {
                if (bookstoreCache == null) {
                    bookstoreCache = HashMap()
                }
                bookstoreCache?.set(gender, bookstoreBean)
            }
            bookstoreBean
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { bookstoreBean: BookstoreBean -> bookstoreBean.random }
            .setRetrofitScheduler()
            .retry(2)
            .subscribe(observer)
    }

    override fun loadHeatTags(observer: Observer<BaseResponse<List<IndexBookStoreHeatTag>>>) {
        // Unlike loadBookstore, this has no cache, no fallback and no retry, so request errors
        // reach the observer.
        getApi().getHeatTags(ChannelInfo.getInstance().appId).setRetrofitScheduler().subscribe(observer)
    }

    override fun getBaseUrl(): String = BaseUrls.getStaticUrl()

    override fun getDefaultApiType(): Class<IndexApi> {
        return IndexApi::class.java
    }

    private fun loadColumn(
        columns: List<BookStoreColumn.Item>,
        position: Int
    ): Observable<BaseResponse<List<SimpleNovelBean>>> {
        val api = getApi()
        // getOrNull makes a list shorter than four yield an empty column instead of an
        // IndexOutOfBoundsException; a blank URL is treated the same way.
        val url = columns.getOrNull(position)?.url
        return if (url.isNullOrBlank()) {
            Observable.create<BaseResponse<List<SimpleNovelBean>>> {
                it.onNext(emptyNovelResponse)
                it.onComplete()
            }
        } else {
            api.getColumnBooks(url).onErrorReturnItem(emptyNovelResponse)
        }
    }
}
