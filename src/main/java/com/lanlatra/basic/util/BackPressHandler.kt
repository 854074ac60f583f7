package com.lanlatra.basic.util

/**
 * 页面自己处理返回键，处理了返回 true
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
