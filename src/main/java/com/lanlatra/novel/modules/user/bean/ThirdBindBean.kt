package com.lanlatra.novel.modules.user.bean

/**
 * 一键登录开关与密钥
 */
class ThirdBindBean {
    var secret: String? = null
}
