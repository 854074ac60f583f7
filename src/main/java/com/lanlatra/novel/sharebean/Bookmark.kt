package com.lanlatra.novel.sharebean

/**
 * 书签：第 [chapterPos] 章第 [pagePos] 页，[content] 为该页开头的文字，[time] 为添加时间（毫秒）
 */
class Bookmark(
    val chapterPos: Int = 0,
    val pagePos: Int = 0,
    val title: String? = null,
    val content: String? = null,
    val time: Long = 0
)
