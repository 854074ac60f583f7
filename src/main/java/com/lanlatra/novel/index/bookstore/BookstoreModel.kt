package com.lanlatra.novel.index.bookstore

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.index.bean.IndexBookStoreHeatTag
import d.a.w.b.n

interface BookstoreModel {

    fun loadBookstore(gender: Int, subscriber: n<BookstoreBean>)

    fun loadHeatTags(observer: n<BaseResponse<List<IndexBookStoreHeatTag>>>)
}
