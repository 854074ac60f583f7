package app.host.service

import android.app.Activity
import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean

interface DownloadService {

    interface DownloadListener {
        fun onStart()

        fun onFinish(download: BookDownload?)

        fun onChapterUpdate(
            download: BookDownload?,
            chapter: BookChapterBean?,
            len: Int,
            total: Int,
            added: Boolean
        )
    }

    fun registerListener(listener: DownloadListener, shouldCallback: Boolean = true)

    fun unregisterListener(listener: DownloadListener)

    fun getChapters(download: BookDownload?): List<BookChapterBean>?

    fun getCurrentDownload(): BookDownload?

    fun getDownload(id: String): BookDownload?

    fun findDownload(bookId: String): BookDownload?

    fun addToBookshelf(coll: CollBookBean?)

    fun download(
        start: Boolean,
        origin: Activity?,
        book: CollBookBean?,
        entireSource: Int = 0,
        success: (() -> Unit)? = null
    )
}
