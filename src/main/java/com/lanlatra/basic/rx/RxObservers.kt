package com.lanlatra.basic.rx

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

private val DEFAULT: Observer<Any> = object : Observer<Any> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: Any) {

    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}


fun <T : Any> create(
    subscribeCallback: ((Observer<T>, Disposable) -> Unit)? = null,
    nextCallback: ((Observer<T>, T) -> Unit)? = null,
    errorCallback: ((Observer<T>, Throwable) -> Unit)? = null,
    completeCallback: ((Observer<T>) -> Unit)? = null,
    checkCode: Boolean = true,
    checkData: Boolean = false
): Observer<T> {
    return CallbackObserver(
        subscribeCallback,
        nextCallback,
        errorCallback,
        completeCallback,
        checkCode,
        checkData
    )
}
