package com.lanlatra.basic.mvp

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Model 基类：通过 [attach] 订阅的请求在 [release] 时一并取消
 */
abstract class BaseMvpModel {

    private val disposables = CompositeDisposable()

    fun <T : Any> attach(observable: Observable<T>): Observable<T> {
        return observable.doOnSubscribe { disposables.add(it) }
    }

    open fun release() {
        disposables.clear()
    }
}
