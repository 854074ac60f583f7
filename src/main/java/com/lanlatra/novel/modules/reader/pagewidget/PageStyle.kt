package com.lanlatra.novel.modules.reader.pagewidget

/**
 * 阅读背景：文字颜色与背景颜色；[NIGHT] 为夜间模式
 */
enum class PageStyle(val fontColor: Int, val bgColor: Int) {
    BG_0(0xFF2C2C2C.toInt(), 0xFFCEC29C.toInt()),
    BG_1(0xFF2F332D.toInt(), 0xFFCCEBCC.toInt()),
    BG_2(0xFF333333.toInt(), 0xFFF5F5F5.toInt()),
    BG_3(0xFF7A6A55.toInt(), 0xFFE8DCC4.toInt()),
    NIGHT(0xFF95918C.toInt(), 0xFF1A1A1A.toInt())
}
