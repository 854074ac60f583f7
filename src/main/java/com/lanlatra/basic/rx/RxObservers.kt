/*
 * Builds CallbackObserver instances from optional lambdas. The full-form create passes the
 * four-argument callbacks and both check flags straight through. The short create and
 * createObserver take callbacks that ignore the observer argument, wrapping each non-null one, and
 * fix checkCode on and checkData off. The short create can also show an error toast before the
 * caller's error handler runs.
 */
package com.lanlatra.basic.rx

import com.lanlatra.basic.app.App
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.util.showToast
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


object RxObservers {

/**
 * By default the response-code check is on and the data check off, so a BaseResponse whose code is
 * not 200 reaches errorCallback unless checkCode is false.
 */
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

/**
 * 只关心结果的写法，同 [createObserver]；[isDefaultErrorToast] 为 true 时出错还会提示错误信息
 */
fun <T : Any> create(
    onSubscribe: ((Disposable) -> Unit)? = null,
    onNext: ((T) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    isDefaultErrorToast: Boolean = false
): Observer<T> = createObserver(onSubscribe, onNext, if (!isDefaultErrorToast) onError else { e: Throwable ->
    App.getInstance().showToast(e.getErrorMessage())
    // The toast comes first, then the caller's handler if one was given; with no handler only the
    // toast runs.
    onError?.invoke(e)
    Unit
}, onComplete)
}

/**
 * 创建 [CallbackObserver]：响应码不是 200 的 BaseResponse 按错误回调 [onError]
 */
fun <T : Any> createObserver(
    onSubscribe: ((Disposable) -> Unit)? = null,
    onNext: ((T) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): Observer<T> {
    // A null callback stays null instead of being wrapped, so CallbackObserver skips that event.
    return CallbackObserver(
        onSubscribe?.let { callback -> { _: Observer<T>, d: Disposable -> callback(d) } },
        onNext?.let { callback -> { _: Observer<T>, t: T -> callback(t) } },
        onError?.let { callback -> { _: Observer<T>, e: Throwable -> callback(e) } },
        onComplete?.let { callback -> { _: Observer<T> -> callback() } },
        true,
        false
    )
}
