package com.lanlatra.basic.rx

import d.a.w.b.i_2
import d.a.w.b.l
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.functions.Functions

fun <T> i_2<T>.retry(
    times: Long,
    delay: Long,
    predicate: Predicate<Throwable> = Functions.alwaysTrue(),
    retryMapper: ((Int) -> l<T>)? = null
): i_2<T> {
    return RetryObservable(this, times, delay, predicate, retryMapper)
}
