/*
 * Runs one delayed block on the Android main thread through an RxJava timer. The single pending
 * timer lives in the companion's shared disposable: scheduling cancels the previous timer, and the
 * observer stores the new subscription so cancel can drop it.
 */
package com.lanlatra.advlib.usetime

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class ResetTimer {
    companion object {
        private var timerDisposable: Disposable? = null

        fun setDisposable(d: Disposable?) {
            timerDisposable = d
        }

        fun getDisposable(): Disposable? = timerDisposable

        fun cancel() {
            getDisposable()?.let { if (!it.isDisposed) it.dispose() }
        }

        fun scheduleDelayed(
            delayMs: Long,
            block: () -> Unit
        ) {
            // At most one timer is pending; a new schedule replaces the old one.
            cancel()
            Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DelayObserver(block))
        }

        class DelayObserver(
            private val onReset: () -> Unit
        ) : Observer<Long> {

            override fun onSubscribe(d: Disposable) {
                // Stored on subscribe so cancel can reach this timer before it fires.
                ResetTimer.setDisposable(d)
            }

            override fun onNext(t: Long) {
                onReset()
            }

            /**
             * Errors are ignored and the block does not run.
             */
            override fun onError(e: Throwable) {}

            override fun onComplete() {}
        }
    }
}
