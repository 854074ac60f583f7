package com.lanlatra.novel.modules.reader.bean

/**
 * 纠错类型
 */
class CorrectTag {
    var id: Int = 0
    var name: String? = null
}
