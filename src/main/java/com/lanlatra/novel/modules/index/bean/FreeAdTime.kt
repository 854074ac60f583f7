package com.lanlatra.novel.modules.index.bean

/**
 * 邀请获得的免广告时长（秒）
 */
class FreeAdTime {
    var time: Long = 0
}
