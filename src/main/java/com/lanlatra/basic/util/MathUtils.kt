/*
 * Number helpers: round a Float to a number of digits and drop a trailing .0, and pick distinct
 * random items from an optionally filtered list.
 */
package com.lanlatra.basic.util

import kotlin.math.round
import kotlin.random.Random

//1.223341mm，保留2位小数为1.22，保留3位小数为1.223
fun Float.format(digit: Int): String {
    var magic = 1
    for (i in 0 until digit) magic *= 10
    // With digit 2, magic is 100, so 1.2266f gives round(122.66) / 100 = 1.23.
    val reminder = (round(this * magic) / magic.toFloat())

    return formatFloat(reminder)
}

//浮点型包含.0的去除.0
fun formatFloat(value: Float): String {
    val intValue = value.toInt()
    return if (value == intValue.toFloat()) {
        intValue.toString()
    } else {
        value.toString()
    }
}

/**
 * 随机选取起来，并满足一定条件
 */
fun <T : Any> List<T>.random(number: Int, p: ((T) -> Boolean)? = null): List<T> {
    val list = if (p == null) this else {
        this.filter(p)
    }
    if (list.size <= number) {
        return list
    }
    val placeholder = HashSet<T>()
    // Duplicates cap the result at the distinct count: asking [a, a, a] for 2 returns only [a].
    // Without this cap the loop below would never end.
    val target = minOf(number, list.toSet().size)
    do {
        placeholder.add(list[Random.nextInt(list.size)])
    } while (placeholder.size < target)
    return placeholder.toList()
}
