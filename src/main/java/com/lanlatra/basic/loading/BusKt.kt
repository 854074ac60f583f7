package com.lanlatra.basic.loading

import b.a.a.b.a_2

private fun unregister(type: Class<*>, name: String?) {}

/**
 * 按类型和名称获取实例
 */
fun <T> fetch(type: Class<T>, name: String? = ""): T? {
    return a_2.a().a(type, name).apply {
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
    val listener = object : a_2.b_2<T> {

        override fun a(value: T) {
            executor.invoke(value)
        }

        override fun a(type: Class<T>, name: String?) {
            if (fallback == null) {
                unregister(type, name)
            } else {
                fallback.invoke()
            }
        }
    }
    a_2.a().a(type, listener)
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
    if (value != null) {
        runnable(value)
    } else {
        fallback?.invoke()
    }
}
