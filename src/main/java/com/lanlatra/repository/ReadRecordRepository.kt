package com.lanlatra.repository

import com.lanlatra.basic.util.getList
import com.lanlatra.basic.util.putList
import com.lanlatra.novel.sharebean.BookReadRecord
import com.lanlatra.novel.sharebean.Bookmark
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.tencent.mmkv.MMKV

/**
 * 书架：加入书架的书保存在本地，置顶的在前，其余按最近阅读排列；变化时通知监听者
 */
object ReadRecordRepository {

    private const val KEY_BOOKS = "bookshelf_books"
    private const val KEY_HISTORY = "read_history"

    private val listeners = mutableListOf<(List<CollBookBean>) -> Unit>()

    private var books: MutableList<CollBookBean>? = null

    private fun books(): MutableList<CollBookBean> {
        return books ?: MMKV.defaultMMKV().getList<CollBookBean>(KEY_BOOKS).orEmpty().toMutableList().also { books = it }
    }

    private fun sorted(): List<CollBookBean> = books().sortedWith(
        compareByDescending<CollBookBean> { it.topTime }.thenByDescending { it.lastRead }
    )

    private fun save() {
        MMKV.defaultMMKV().putList(KEY_BOOKS, books(), CollBookBean::class.java)
        notifyListeners()
    }

    private fun notifyListeners() {
        val list = sorted()
        listeners.toList().forEach { it(list) }
    }

    /**
     * [callNow] 为 true 时立即收到当前的书
     */
    fun addBooksListener(listener: (List<CollBookBean>) -> Unit, callNow: Boolean) {
        listeners.add(listener)
        if (callNow) {
            listener(sorted())
        }
    }

    fun removeBooksListener(listener: (List<CollBookBean>) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * 重新读取书架；[force] 为 false 时内容没变就不通知
     */
    fun refresh(force: Boolean, done: (() -> Unit)? = null) {
        val old = books?.map { it.bookId to it.lastRead }
        books = null
        if (force || old != books().map { it.bookId to it.lastRead }) {
            notifyListeners()
        }
        done?.invoke()
    }

    fun syncBookshelf(force: Boolean) {
        refresh(force)
    }

    /**
     * 加入或更新一本书
     */
    fun saveBook(book: CollBookBean) {
        val list = books()
        val index = list.indexOfFirst { it.bookId == book.bookId }
        if (index >= 0) list[index] = book else list.add(book)
        save()
    }

    fun deleteBook(bookId: String, sourceId: Int) {
        if (books().removeAll { it.bookId == bookId && it.sourceId == sourceId }) {
            save()
        }
    }

    /**
     * 按书的 id 或书架记录 id 移出书架
     */
    fun deleteBooks(bookIds: Array<String>, recordIds: Array<String>) {
        if (books().removeAll { it.bookId in bookIds || it.recordId in recordIds }) {
            save()
        }
    }

    /**
     * 记下读到的章节和页：书在书架上时更新书架上的进度
     */
    fun saveProgress(book: CollBookBean, chapterPos: Int, pagePos: Int) {
        MMKV.defaultMMKV().encode("read_progress_${book.bookId}", "$chapterPos,$pagePos")
        books().find { it.bookId == book.bookId }?.let {
            it.setLastReadChapter(chapterPos)
            save()
        }
    }

    /** 阅读历史，最近读的在前 */
    fun getReadRecords(): List<BookReadRecord> =
        MMKV.defaultMMKV().getList<BookReadRecord>(KEY_HISTORY).orEmpty().sortedByDescending { it.lastRead }

    fun getReadRecord(bookId: String): BookReadRecord? = getReadRecords().firstOrNull { it.bookId == bookId }

    fun saveReadRecord(record: BookReadRecord) {
        MMKV.defaultMMKV().putList(KEY_HISTORY, listOf(record) + getReadRecords().filter { it.bookId != record.bookId }, BookReadRecord::class.java)
    }

    fun deleteReadRecords(bookIds: Collection<String>) {
        MMKV.defaultMMKV().putList(KEY_HISTORY, getReadRecords().filter { it.bookId !in bookIds }, BookReadRecord::class.java)
    }

    /** 上次读到的章节和页，没读过为 null */
    fun getProgress(bookId: String): Pair<Int, Int>? =
        MMKV.defaultMMKV().decodeString("read_progress_$bookId")?.split(',')?.let { it[0].toInt() to it[1].toInt() }

    fun getBookmarks(bookId: String): List<Bookmark> = MMKV.defaultMMKV().getList<Bookmark>("bookmarks_$bookId").orEmpty()

    fun addBookmark(bookId: String, bookmark: Bookmark) {
        MMKV.defaultMMKV().putList("bookmarks_$bookId", listOf(bookmark) + getBookmarks(bookId), Bookmark::class.java)
    }

    fun deleteBookmark(bookId: String, bookmark: Bookmark) {
        MMKV.defaultMMKV().putList("bookmarks_$bookId", getBookmarks(bookId).filterNot {
            it.chapterPos == bookmark.chapterPos && it.pagePos == bookmark.pagePos
        }, Bookmark::class.java)
    }

    /** 章节内容已存在本地 */
    fun isChapterAvailable(chapter: BookChapterBean): Boolean =
        StorageHelper.chapterFile(chapter.bookId, chapter.id).isFile
}
