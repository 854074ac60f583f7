package com.lanlatra.novel.modules.search.bean

/**
 * 求书数量
 */
class FindBookCountBean {
    var code: Int = 0
    var data: Int = 0
}
