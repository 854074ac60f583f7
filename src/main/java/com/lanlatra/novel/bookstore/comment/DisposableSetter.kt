/*
 * RxJava Consumer that stores each Disposable it receives in the shared AtomicReference, replacing
 * any earlier one, so the reference's holder sees the latest.
 */
package com.lanlatra.novel.bookstore.comment

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

/**
 * disposable 设置器
 */
internal class DisposableSetter(private val ref: AtomicReference<Disposable?>) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        ref.set(t)
    }
}
