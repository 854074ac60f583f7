/*
 * Registers an object with the RxBus singleton and unregisters it when the lifecycle owner is
 * destroyed. An owner that is already destroyed registers nothing.
 */
package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hwangjr.rxbus.Bus
import com.hwangjr.rxbus.RxBus

/**
 * 根据生命周期绑定Rx
 */

fun Bus.bind(owner: LifecycleOwner) {
    // The owner itself is registered as the subscriber.
    bind(owner, owner)
}

fun Bus.bind(owner: LifecycleOwner, any: Any) {
    val lifecycle = owner.lifecycle
    if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
        return
    }
    RxBus.get().register(any)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            RxBus.get().unregister(any)
        }
    })
}
