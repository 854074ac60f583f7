package com.lanlatra.repository

import com.lanlatra.basic.app.App
import com.lanlatra.novel.sharebean.reader.TxtChapter
import java.io.File

/**
 * 章节内容的本地存储：files/book/书籍id/章节id.txt
 */
object StorageHelper {

    @JvmStatic
    fun chapterFile(bookId: String?, chapterId: String?): File = File(App.getInstance().filesDir, "book/$bookId/$chapterId.txt")

    @JvmStatic
    fun saveChapter(bookId: String, chapter: TxtChapter, content: String) {
        chapterFile(bookId, chapter.id).apply { parentFile?.mkdirs() }.writeText(content)
    }

    /** 已存的章节内容，没有时为 null */
    @JvmStatic
    fun readChapter(bookId: String, chapterId: String?): String? =
        chapterFile(bookId, chapterId).takeIf { it.isFile }?.readText()
}
