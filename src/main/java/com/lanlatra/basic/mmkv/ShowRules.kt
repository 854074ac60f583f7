package com.lanlatra.basic.mmkv

import android.content.Context

private var lastV2ShowTime: Long = 0

fun STKeepBean.isEffectivity2(context: Context): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    val inDeadLine = (currentTimeMillis - (c1 + c2 * 1000)) < 0
            && currentTimeMillis > c1
    val sysWithinLimitCount = getCountShow(2.toString()) < v2b1
    val thisOpenWithinLimitCount = getCount(context) < 2
    val ssControlCurrent = System.currentTimeMillis()
    val currentTime3m = ssControlCurrent - lastV2ShowTime > 3 * 60 * 1000
    if (currentTime3m) {
        lastV2ShowTime = ssControlCurrent
    }
    val currentIsShowChannel = v2m?.contains("C5") ?: false
    val currentIsRetain = re
    return inDeadLine && sysWithinLimitCount
            && thisOpenWithinLimitCount
            && (currentTime3m)
            && currentIsShowChannel
}
