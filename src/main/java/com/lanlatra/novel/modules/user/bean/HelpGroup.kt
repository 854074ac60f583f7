package com.lanlatra.novel.modules.user.bean

/**
 * 帮助中的一组常见问题：组名与其下的问题
 */
class HelpGroup {
    var title: String? = null
    var items: List<HelpItem> = emptyList()
}
