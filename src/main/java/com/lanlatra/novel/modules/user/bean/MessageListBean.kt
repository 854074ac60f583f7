package com.lanlatra.novel.modules.user.bean

/**
 * 消息列表项
 */
class MessageListBean {
    var id: Int = 0
    var title: String? = null
    var content: String? = null
    /** 时间（秒） */
    var time: Long = 0
    /** 1 为已读 */
    var readStatus: Int = 0
    var type: Int = 0
}
