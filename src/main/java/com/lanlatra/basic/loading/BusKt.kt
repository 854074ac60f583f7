/*
 * Helpers over ServiceManager: fetch looks up a service by type and name, observe subscribes a
 * callback to a type's availability, and ifPresent branches on whether a value is null.
 */
package com.lanlatra.basic.loading

import base.app.arch.service.ServiceManager

private fun unregister(type: Class<*>, name: String?) {}

/**
 * 按类型和名称获取实例
 */
fun <T> fetch(type: Class<T>, name: String? = ""): T? {
    return ServiceManager.getInstance().getService(type, name).apply {
        if (this == null) {
            unregister(type, name)
        }
    }
}

/**
 * 指定类型注册订阅
 */
fun <T> observe(
    type: Class<T>,
    executor: (T) -> Unit,
    fallback: (() -> Unit)? = null
) {
    val listener = object : ServiceManager.ServiceListener<T> {

        override fun onAvailable(value: T) {
            executor.invoke(value)
        }

        // When the service is lost, a supplied fallback runs; without one, unregister is called
        // with the lost type and name.
        override fun onLost(type: Class<T>, name: String?) {
            if (fallback == null) {
                unregister(type, name)
            } else {
                fallback.invoke()
            }
        }
    }
    ServiceManager.getInstance().observe(type, listener)
}

/**
 * [value]不为空时, [runnable]运行
 */
fun <T> ifPresent(value: T?, runnable: (T) -> Unit) {
    ifPresent(value, runnable, null)
}

/**
 * [value]不为空时, [runnable]运行;反之，[fallback]运行
 */
fun <T> ifPresent(value: T?, runnable: (T) -> Unit, fallback: (() -> Unit)?) {
    // A null value with no fallback does nothing.
    if (value != null) {
        runnable(value)
    } else {
        fallback?.invoke()
    }
}
