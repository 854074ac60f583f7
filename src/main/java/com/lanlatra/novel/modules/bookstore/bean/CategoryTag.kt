package com.lanlatra.novel.modules.bookstore.bean

import java.io.Serializable

/**
 * 书城分类
 */
class CategoryTag : Serializable {
    var id: Int = 0
    var name: String? = null
    var cover: String? = null
}
