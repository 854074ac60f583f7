package com.lanlatra.novel.modules.index.bean

/**
 * 我邀请的用户
 */
class PopularUser {
    var nickname: String? = null
    var time: Long = 0
}
