/*
 * Splits a bookshelf list into directory groups and loose books, and keeps a file-level clipboard
 * string. categoryBook first replaces allBooks with source. It then walks the books in order,
 * appending to list either a BookshelfDir or the book itself. Reading the clipboard string also
 * copies it to the system clipboard.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.lanlatra.basic.app.App
import com.lanlatra.novel.modules.index.ui.BookshelfManager
import com.lanlatra.novel.sharebean.reader.BookShelfItem
import com.lanlatra.novel.sharebean.reader.BookshelfDir
import com.lanlatra.novel.sharebean.reader.CollBookBean

fun BookshelfFragment.categoryBook(
    list: ArrayList<BookShelfItem>,
    source: List<CollBookBean>
) {
    allBooks.clear()
    allBooks.addAll(source)
    val dirs = LinkedHashMap<String, BookshelfDir>()
    BookshelfManager.initDirs(dirs)
    // Each book goes into the first dir list that contains its bookId. A dir is appended to list
    // only when its title is first seen, so group order follows first appearance: books A (dir X),
    // B (no dir), C (dir X) give [X{A, C}, B].
    source.forEach { bookInfo ->
        val bookshelfDirMapInner = BookshelfManager.getInstance().getDirsList().firstOrNull {
            it.contains(bookInfo.bookId)
        }
        if (bookshelfDirMapInner != null) {
            var dir = dirs[bookshelfDirMapInner.title]
            if (dir == null) {
                dir = BookshelfDir()
                dir.books = ArrayList<CollBookBean>()
                dir.title = bookshelfDirMapInner.title
                dirs[bookshelfDirMapInner.title.toString()] = dir
                list.add(dir)
            }
            dir.books?.add(bookInfo)
        } else {
            list.add(bookInfo)
        }
    }
}

private var clipboardText: String? = null

fun setClipboardText(content: String?) {
    clipboardText = content
}

/**
 * Each read also places the stored text on the system clipboard; a null value skips the copy and
 * returns null.
 */
fun getClipboardText(): String? {
    copyToClipboard(clipboardText)
    return clipboardText
}

private fun copyToClipboard(content: String?) {
    if (content != null) {
        val clipEntity = ClipData.newPlainText(null, content)
        (App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clipEntity)
    }
}
