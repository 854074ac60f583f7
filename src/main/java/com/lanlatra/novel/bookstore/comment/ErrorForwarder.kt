package com.lanlatra.novel.bookstore.comment

import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryTag
import d.a.w.b.n

/**
 * 异常转发
 */
internal class ErrorForwarder(private val emitter: n<List<FinalCategoryTag>>) :
    (n<List<FinalCategoryTag>>, Throwable?) -> Unit {

    override fun invoke(receiver: n<List<FinalCategoryTag>>, e: Throwable?) {
        emitter.a(e)
    }
}
