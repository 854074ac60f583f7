package com.lanlatra.basic.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit

/**
 * 出错后等待 [delay] 毫秒重试，最多 [times] 次；[predicate] 决定哪些错误可以重试，
 * [retryMapper] 给出第 n 次（从 0 起）重试改用的数据源（如备用地址），没有时重新订阅 [source]
 */
class RetryObservable<T : Any>(
    private val source: Observable<T>,
    private val times: Long,
    private val delay: Long,
    private val predicate: Predicate<Throwable>,
    private val retryMapper: ((Int) -> ObservableSource<T>?)?
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        attempt(0).subscribe(observer)
    }

    private fun attempt(index: Int): Observable<T> {
        val alternative = if (index == 0) null else retryMapper?.invoke(index - 1)
        val current = if (alternative == null) source else wrap(alternative)
        return current.onErrorResumeNext { error ->
            if (index < times && predicate.test(error)) {
                timer(delay, TimeUnit.MILLISECONDS).flatMap { attempt(index + 1) }
            } else {
                Observable.error(error)
            }
        }
    }
}
