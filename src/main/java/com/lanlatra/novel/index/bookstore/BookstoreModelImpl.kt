package com.lanlatra.novel.index.bookstore

import app.network.model.BaseRetrofitModel
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.basic.util.getOrNull
import com.lanlatra.basic.util.onErrorReturnDefault
import com.lanlatra.novel.api.index.IndexApi
import com.lanlatra.novel.modules.index.bean.BookstoreBanner
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.index.bean.IndexBookStoreHeatTag
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.ChannelInfo
import com.lanlatra.novel.sharebean.SimpleNovelBean
import d.a.w.b.i_2
import d.a.w.b.n
import d.a.w.d.e_2
import java.util.Collections
import java.util.HashMap

class BookstoreModelImpl : BaseRetrofitModel<IndexApi>(), BookstoreModel {

    private val emptyNovelResponse: BaseResponse<List<SimpleNovelBean>> = BaseResponse.create(Collections.emptyList())

    private var bookstoreCache: MutableMap<Int, BookstoreBean>? = null

    override fun loadBookstore(gender: Int, observer: n<BookstoreBean>) {
        val cacheBean = bookstoreCache?.get(gender)
        if (cacheBean != null && cacheBean.isValid()) {
            i_2.a<BookstoreBean> {
                it.c(cacheBean.random)
                it.b()
            }.b(d.a.w.h.b_2.a())
                .a(d.a.w.a.b.b_2.b())
                .a(observer)
            return
        }

        val columnItems = if (gender == 2) {
            BookStoreColumn.getInstance().femaleItems
        } else {
            BookStoreColumn.getInstance().maleItems
        }

        val observables = arrayOf(
            loadColumn(columnItems, 0),
            loadColumn(columnItems, 1),
            loadColumn(columnItems, 2),
            loadColumn(columnItems, 3),
            onErrorReturnDefault(
                defaultApi.getBanner(ChannelInfo.getInstance().appId, gender),
                BaseResponse.create(Collections.emptyList())
            ),
        )
        i_2.a(observables.asList(), e_2<Array<Any?>, BookstoreBean> { it: Array<Any?> ->
            var bookstoreBean = BookstoreBean().apply {
                recommendsNovel =
                    (it[0] as BaseResponse<MutableList<SimpleNovelBean>>).data
                newNovel = (it[2] as BaseResponse<MutableList<SimpleNovelBean>>).data
                heatNovel = (it[1] as BaseResponse<MutableList<SimpleNovelBean>>).data
                classicNovel = (it[3] as BaseResponse<MutableList<SimpleNovelBean>>).data
                banners =
                    (it[4] as BaseResponse<MutableList<BookstoreBanner>>).data
            }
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
            .b(d.a.w.h.b_2.a())
            .a(d.a.w.a.b.b_2.b())
            .b { bookstoreBean: BookstoreBean -> bookstoreBean.random }
            .applySchedulers()
            .b(2)
            .withNetworkHandling()
            .a(observer)
    }

    override fun loadHeatTags(observer: n<BaseResponse<List<IndexBookStoreHeatTag>>>) {
        defaultApi.getBookHeatTags(ChannelInfo.getInstance().appId).applySchedulers().a(observer)
    }

    override val baseUrl: String
        get() = BaseUrls.builder.indexUrl

    override fun getDefaultApiType(): Class<IndexApi> {
        return IndexApi::class.java
    }

    private fun loadColumn(
        columns: List<BookStoreColumn.Item>,
        position: Int
    ): i_2<BaseResponse<List<SimpleNovelBean>>> {
        val api = defaultApi
        val url = columns.getOrNull(position)?.url
        return if (url.isNullOrBlank()) {
            i_2.a<BaseResponse<List<SimpleNovelBean>>> {
                it.c(emptyNovelResponse)
                it.b()
            }
        } else {
            onErrorReturnDefault(api.getNovel(url), emptyNovelResponse)
        }
    }
}
