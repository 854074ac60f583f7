package com.lanlatra.basic.util

fun interface Cancelable {
    fun cancel()
}
