/*
 * Runs a task on Anko's background executor and cancels its future when the owner's lifecycle
 * reaches ON_DESTROY. After the task finishes, it removes that lifecycle observer again.
 */
package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync as ankoDoAsync

private val defaultErrorHandler: ((Throwable) -> Unit) = {
    it.printStackTrace()
}

/**
 * 异步操作，如果生命周期销毁则取消
 */
fun <T : LifecycleOwner> T.doAsync(
    errorHandler: ((Throwable) -> Unit)? = defaultErrorHandler,
    task: AnkoAsyncContext<T>.() -> Unit
) {

    var f: LifecycleEventObserver? = null
    val future = ankoDoAsync(errorHandler) {
        task()
        f?.let {
            lifecycle.removeObserver(it)
        }
    }

    f = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY && !future.isCancelled) {
            // cancel(true) can interrupt the thread running the task; a task that ignores
            // interruption keeps running.
            future.cancel(true)
        }
    }

    lifecycle.addObserver(f)
}
