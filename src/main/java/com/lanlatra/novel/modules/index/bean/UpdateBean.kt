package com.lanlatra.novel.modules.index.bean

/**
 * 版本更新信息
 */
class UpdateBean {
    var version: String? = null
    var url: String? = null
    var content: String? = null
}
