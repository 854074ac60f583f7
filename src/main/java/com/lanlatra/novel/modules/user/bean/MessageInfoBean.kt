package com.lanlatra.novel.modules.user.bean

/**
 * 消息详情
 */
class MessageInfoBean {
    var id: Int = 0
    var title: String? = null
    var content: String? = null
    var time: Long = 0
}
