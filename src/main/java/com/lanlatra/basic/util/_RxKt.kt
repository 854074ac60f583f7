package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import c.f.a.a_2
import c.f.a.b_2

/**
 * 根据生命周期绑定Rx
 */

fun a_2.bind(owner: LifecycleOwner) {
    bind(owner, owner)
}

fun a_2.bind(owner: LifecycleOwner, any: Any) {
    val lifecycle = owner.lifecycle
    if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
        return
    }
    b_2.a().b(any)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            b_2.a().c(any)
        }
    })
}
