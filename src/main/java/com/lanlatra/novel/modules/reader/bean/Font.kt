package com.lanlatra.novel.modules.reader.bean

import android.content.Context
import com.lanlatra.basic.util.resolveUrl
import java.io.File

/**
 * 阅读字体；[DEFAULT] 为系统字体
 */
open class Font {
    var id: Int = 0
    var name: String? = null
    /** 字体文件大小，如 "2.1M" */
    var size: String? = null

    /** 系统字体随时可用，在线字体下载后可用 */
    open fun isDownloaded(context: Context): Boolean = true

    /** 字体文件，系统字体没有 */
    open fun getFontFile(context: Context): File? = null

    /**
     * 可下载的在线字体
     */
    class OnlineFont : Font() {
        var url: String? = null

        val downloadPath: String get() = resolveUrl(url)

        val normalFontName: String get() = "font_$id.ttf"

        override fun isDownloaded(context: Context): Boolean = getFontFile(context).isFile

        override fun getFontFile(context: Context): File = File(getFontDir(context), normalFontName)
    }

    companion object {
        /** 系统字体 */
        @JvmField
        val DEFAULT = Font().apply { name = "默认" }

        @JvmStatic
        fun getFontDir(context: Context): File = File(context.filesDir, "fonts")
    }
}
