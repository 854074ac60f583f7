package com.lanlatra.novel.modules.index.ui.dialog

/**
 * 输入对话框最近一次确认时的文字
 */
object ContentDialogs {
    internal var inputText: String = ""

    fun getInputText(): String = inputText
}
