package com.lanlatra.novel.modules.reader.bean

/**
 * 阅读字体
 */
open class Font {
    var name: String? = null

    companion object {
        /** 系统字体 */
        @JvmField
        val DEFAULT = Font().apply { name = "默认" }
    }

    /**
     * 可下载的在线字体
     */
    class OnlineFont : Font() {
        var url: String? = null
    }
}
