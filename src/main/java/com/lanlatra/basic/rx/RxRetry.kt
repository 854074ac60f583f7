/*
 * Adds a retry extension to Observable that wraps the source in RetryObservable with the count,
 * the delay, a predicate that accepts every error by default, and an optional errorFilter.
 */
package com.lanlatra.basic.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.functions.Functions

fun <T : Any> Observable<T>.retry(
    times: Long,
    delay: Long,
    predicate: Predicate<Throwable> = Functions.alwaysTrue(),
    errorFilter: ((Int) -> ObservableSource<T>?)? = null
): Observable<T> {
    return RetryObservable(this, times, delay, predicate, errorFilter)
}
