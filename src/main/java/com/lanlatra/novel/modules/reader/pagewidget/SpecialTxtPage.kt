package com.lanlatra.novel.modules.reader.pagewidget

import com.lanlatra.novel.sharebean.reader.TxtPage

/**
 * 不是正文的页：加载中、加载失败等提示
 */
class SpecialTxtPage(val message: String) : TxtPage(0, null, listOf(message))
