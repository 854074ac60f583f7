package com.lanlatra.basic.manager

import com.tencent.mmkv.MMKV

/**
 * 应用状态
 */
object AppManager {

    /**
     * 广告 SDK 在用户同意协议后才初始化，之前不请求广告
     */
    @JvmStatic
    fun canRequestAd(): Boolean = MMKV.defaultMMKV().decodeInt("user_agreement", 0) >= 1
}
