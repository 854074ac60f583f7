package com.lanlatra.novel.sharebean.reader

/**
 * 章节排版后的一页：[titleLines] 行标题在前，其后为正文行
 */
open class TxtPage(
    val position: Int,
    val title: String?,
    val lines: List<String>,
    val titleLines: Int = 0
)
