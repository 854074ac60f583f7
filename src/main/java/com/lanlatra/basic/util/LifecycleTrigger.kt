/*
 * Ends Rx streams when a chosen lifecycle event is published: publish pushes events into a shared
 * subject, and bindUntil returns a transformer that completes its upstream once that event shows
 * up.
 */
package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.BehaviorSubject

class LifecycleTrigger {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound after
     * its target event was already published ends right away.
     */
    private val lifeSubject = BehaviorSubject.create<Lifecycle.Event>()

    fun <T : Any> bindUntil(event: Lifecycle.Event): ObservableTransformer<T, T> {
        // Drops events until the target one arrives. For example, with bindUntil(ON_DESTROY),
        // ON_PAUSE is skipped and ON_DESTROY is let through.
        val skipped = lifeSubject.skipWhile(NotEventPredicate(event))
        return UntilEventTransformer(skipped)
    }

    fun publish(event: Lifecycle.Event) = lifeSubject.onNext(event)

    private class NotEventPredicate(private val event: Lifecycle.Event) :
        Predicate<Lifecycle.Event> {
        override fun test(t: Lifecycle.Event): Boolean {
            return t !== event
        }
    }

    private class UntilEventTransformer<T : Any>(private val source: Observable<Lifecycle.Event>) : ObservableTransformer<T, T> {
        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            // takeUntil completes the upstream on the first item that gets past skipWhile.
            return upstream.takeUntil(source)
        }
    }
}
