package com.lanlatra.novel.modules.reader.pagewidget

/**
 * 翻页方式；页面动画只有 [com.lanlatra.novel.modules.reader.pagewidget.animation.StaticPageAnimation]，各方式都直接换页
 */
enum class PageMode {
    COVER, SLIDE, SCROLL
}
