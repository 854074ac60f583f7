package com.lanlatra.novel.modules.bookstore.bean

/**
 * 书城分类页左侧菜单：[name] 为排行的排序键，没有 [children] 的一项显示分类
 */
class BookStoreClassifyMenu {
    var name: String? = null
    var title: String? = null
    var children: List<BookStoreClassifyMenu>? = null
}
