/*
 * Relays a failure to the novel-list observer: the tag observer argument is ignored and the
 * Throwable goes to emitter.onError.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryTag
import io.reactivex.rxjava3.core.Observer

/**
 * 异常转发
 */
internal class ErrorForwarder(private val emitter: Observer<List<FinalCategoryNovel>>) :
    (Observer<List<FinalCategoryTag>>, Throwable?) -> Unit {

    override fun invoke(receiver: Observer<List<FinalCategoryTag>>, e: Throwable?) {
        // e must be non-null; with null, !! throws NullPointerException and emitter is never
        // notified.
        emitter.onError(e!!)
    }
}
