package com.lanlatra.novel.modules.reader.pagewidget.setting

import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.novel.modules.reader.bean.Font
import com.lanlatra.novel.modules.reader.pagewidget.PageMode
import com.lanlatra.novel.modules.reader.pagewidget.PageStyle
import com.tencent.mmkv.MMKV

/**
 * 阅读设置：字号（10 到 18 档）、翻页方式、背景、夜间、字体、亮度与自动阅读，存于应用的 MMKV
 */
class ReadSettingManager private constructor() {

    private val store: MMKV by lazy { MMKV.mmkvWithID("read_setting") }

    var textSize: Int
        get() = store.decodeInt("text_size", 14)
        set(value) { store.encode("text_size", value) }

    fun getPageMode(): PageMode = PageMode.values()[store.decodeInt("page_mode", 0)]

    fun setPageMode(mode: PageMode) {
        store.encode("page_mode", mode.ordinal)
    }

    var pageStyle: PageStyle
        get() = PageStyle.values()[store.decodeInt("page_style", 0)]
        set(value) { store.encode("page_style", value.ordinal) }

    var isNightMode: Boolean
        get() = store.decodeBool("night", false)
        set(value) { store.encode("night", value) }

    /** 阅读字体，没选过为系统字体 */
    var readFont: Font
        get() = store.decodeString("font", null)?.let { GsonProvider.getDefaultGson().fromJson(it, Font.OnlineFont::class.java) } ?: Font.DEFAULT
        set(value) { store.encode("font", if (value is Font.OnlineFont) GsonProvider.getDefaultGson().toJson(value) else null) }

    /** 0 到 255，-1 为跟随系统 */
    var brightness: Int
        get() = store.decodeInt("brightness", -1)
        set(value) { store.encode("brightness", value) }

    var isAutoRead: Boolean
        get() = store.decodeBool("auto_read", false)
        set(value) { store.encode("auto_read", value) }

    companion object {
        private val manager by lazy { ReadSettingManager() }

        @JvmStatic
        fun getInstance(): ReadSettingManager = manager
    }
}
