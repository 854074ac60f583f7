package com.lanlatra.novel.modules.index.bean

/**
 * 未读通知数
 */
class RedCountBean {
    var count: Int = 0
}
