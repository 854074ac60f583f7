package com.lanlatra.novel.modules.search.bean

/**
 * 热搜词
 */
class HeatFind {
    var name: String? = null
}
