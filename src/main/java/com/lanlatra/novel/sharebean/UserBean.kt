package com.lanlatra.novel.sharebean

/**
 * 书评作者的公开信息
 */
class UserBean {
    var id: Int = 0
    var nickname: String? = null
    var headImg: String? = null
}
