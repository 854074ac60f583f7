/*
 * Adapts an RxJava Observer to optional callbacks, each given this observer plus the event. A
 * BaseResponse item that fails the enabled code or data check is sent to onError as a
 * ResponseException and never reaches nextCallback.
 */
package com.lanlatra.basic.rx

import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.error.ResponseException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class CallbackObserver<T : Any>(
    private val subscribeCallback: ((Observer<T>, Disposable) -> Unit)?,
    private val nextCallback: ((Observer<T>, T) -> Unit)?,
    private val errorCallback: ((Observer<T>, Throwable) -> Unit)?,
    private val completeCallback: ((Observer<T>) -> Unit)?,
    private val checkCode: Boolean,
    private val checkData: Boolean
) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        subscribeCallback?.invoke(this, d)
    }

    override fun onComplete() {
        completeCallback?.invoke(this)
    }

    override fun onNext(t: T) {
        if (t is BaseResponse<*>) {
            // 响应码不是200，或要求有数据却没有数据时，按错误处理
            val invalid = if (checkCode && t.code != 200) {
                true
            } else if (checkData) {
                val data = t.data
                // Reached only when the code check passed or is off. Missing data is invalid, and
                // so is a BaseListBean whose list is null; an empty list still passes.
                data == null || (data is BaseListBean<*> && data.list == null)
            } else {
                false
            }
            if (invalid) {
                onError(ResponseException(t))
                return
            }
        }
        nextCallback?.invoke(this, t)
    }

    override fun onError(e: Throwable) {
        errorCallback?.invoke(this, e)
    }
}
