package com.lanlatra.novel.modules.user.bean

/**
 * 反馈类型
 */
class FeedbackTag {
    var id: Int = 0
    var name: String? = null
}
