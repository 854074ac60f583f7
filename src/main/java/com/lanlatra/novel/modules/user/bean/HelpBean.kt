package com.lanlatra.novel.modules.user.bean

/**
 * 帮助与反馈：常见问题
 */
class HelpBean {
    var list: List<HelpGroup>? = null
}
