package com.lanlatra.novel.bookstore.comment

import d.a.w.d.d_2
import io.reactivex.rxjava3.disposables.c_2
import java.util.concurrent.atomic.AtomicReference

/**
 * disposable 设置器
 */
internal class DisposableSetter(private val ref: AtomicReference<c_2?>) : d_2<c_2> {
    override fun accept(t: c_2?) {
        ref.set(t)
    }
}
