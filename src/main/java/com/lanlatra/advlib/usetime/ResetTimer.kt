package com.lanlatra.advlib.usetime

import d.a.w.a.b.b_2
import d.a.w.b.i_2
import d.a.w.b.n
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
            cancel()
            i_2.a(delayMs, TimeUnit.MILLISECONDS)
                .a(b_2.b())
                .a(DelayObserver(block))
        }

        class DelayObserver(
            private val onReset: () -> Unit
        ) : n<Long> {

            override fun a(d: Disposable) {
                ResetTimer.setDisposable(d)
            }

            override fun c(t: Long) {
                onReset()
            }

            override fun a(e: Throwable) {}

            override fun b() {}
        }
    }
}
