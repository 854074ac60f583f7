/*
 * Declares the find-book data calls: fetching a count and submitting a requested book, each
 * delivering its result to an RxJava observer.
 */
package com.lanlatra.novel.search.find

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.search.bean.FindBookCountBean
import io.reactivex.rxjava3.core.Observer

interface FindBookModel {
    fun getFindBookCount(observer: Observer<FindBookCountBean>)

    fun addFindBook(bookname: String, detail: String?, observer: Observer<BaseResponse<Void>>)
}
