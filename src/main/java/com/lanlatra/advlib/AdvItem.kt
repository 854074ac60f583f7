package com.lanlatra.advlib

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * 书架列表里的一条广告，[type] 为广告来源
 */
class AdvItem(
    val title: String?,
    val desc: String?,
    val type: Int,
    val imageUrl: String?,
    private val ad: TTNativeExpressAd? = null
) {
    fun destroy() {
        ad?.destroy()
    }
}
