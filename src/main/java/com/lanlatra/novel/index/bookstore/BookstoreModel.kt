/*
 * Callers pass an RxJava Observer and receive bookstore data through it rather than as a return
 * value.
 */
package com.lanlatra.novel.index.bookstore

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.bookstore.bean.IndexBookStoreHeatTag
import io.reactivex.rxjava3.core.Observer

interface BookstoreModel {

    fun loadBookstore(gender: Int, subscriber: Observer<BookstoreBean>)

    fun loadHeatTags(observer: Observer<BaseResponse<List<IndexBookStoreHeatTag>>>)
}
