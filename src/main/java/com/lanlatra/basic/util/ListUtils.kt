package com.lanlatra.basic.util

object ListUtils {

    /**
     * 颠倒列表顺序（正序 / 倒序切换）
     */
    fun <T> normalize(list: MutableList<T>): MutableList<T> {
        list.reverse()
        return list
    }
}
