/*
 * Replaces an upstream error with value followed by completion, so downstream never receives the
 * error. subscribe wraps each downstream observer, and done keeps onComplete from reaching it
 * twice.
 */
package com.lanlatra.basic.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 上游出现了错误就使用默认值（[value]）
 */
class ValueFallbackTransformer<T : Any>(private val source: ObservableSource<T>, private val value: T) :
    ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return object : ObservableSource<T> {

            override fun subscribe(o: Observer<in T>) {
                // Declared inside subscribe, so each subscription has its own flag.
                var done = false
                upstream.subscribe(object : Observer<T> {

                    override fun onSubscribe(d: Disposable) {
                        // The upstream disposable is passed through, so disposing downstream
                        // cancels upstream.
                        o.onSubscribe(d)
                    }

                    override fun onComplete() {
                        if (!done) {
                            o.onComplete()
                            done = true
                        }
                    }

                    override fun onNext(t: T) {
                        o.onNext(t)
                    }

                    // The Throwable is dropped. If upstream emits 1, 2 and then fails, downstream
                    // sees 1, 2, value and then completion.
                    override fun onError(e: Throwable) {
                        value?.let { onNext(it) }
                        onComplete()
                    }
                })
            }
        }
    }
}
