package com.lanlatra.novel.modules.index.bean

/**
 * 书城轮播：图片与点击后的去处（网页或书籍详情）
 */
class BookstoreBanner {
    var image: String? = null
    var path: Path? = null

    class Path {
        /** "http" 或 "detail" */
        var type: String? = null
        /** 网址或书籍 id */
        var content: String = ""
    }
}
