/*
 * Implements DownloadService by delegating to DownloadManager. download either shows a bottom
 * dialog offering three ways to queue the book, or queues the whole book at once when showDialog
 * is false. The callback runs only after a download is queued. The lookup and listener methods
 * pass straight through, and getChapters reads the list through the chapters extension.
 */
package com.lanlatra.novel.cachedialog

import android.app.Activity
import android.view.View
import app.host.service.DownloadService
import com.lanlatra.basic.dialog.BottomDialog
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.novel.cache.DownloadManager
import com.lanlatra.novel.cache.chapters
import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.novel.skin.SkinManager
import com.lanlatra.simple_skin_lib.R

class CacheDialogHelper : DownloadService {

    override fun download(
        showDialog: Boolean, activity: Activity?, bookInfo: CollBookBean?,
        chapterIndex: Int, cacheStatusListener: (() -> Unit)?
    ) {
        // A null activity or null book info makes the call do nothing: nothing is queued and the
        // callback is not invoked.
        activity ?: return
        bookInfo ?: return
        if (showDialog) {
            val dimension = ColorUtils2.dpToPx(activity, 17f)
            val dialog = BottomDialog(
                activity,
                if (SkinManager.isNightMode()) R.style.AppTheme_Dialog_Night else R.style.AppTheme_Dialog
            )
            dialog.setShowCancel(true)

            // The first item is a non-clickable gray header, and the three items after it are the
            // choices.
            val item0 = BottomDialog.DialogItem()
            item0.setClickable(false)
            item0.setText("选择缓存章节方式")
            item0.setTextColorRes(com.lanlatra.novel.modules_bookshelf.R.color.colorGray4)
            dialog.addItem(item0)

            val item1 = BottomDialog.DialogItem()
            item1.setBold(true)
            item1.setTextSize(dimension)
            item1.setText("全本缓存")
            // Queues the book with no chapter range, closes the dialog, then notifies the caller.
            item1.setOnClickListener(View.OnClickListener { view ->
                DownloadManager.addDownload(BookDownload(bookInfo))
                dialog.dismiss()
                cacheStatusListener?.invoke()
            })
            dialog.addItem(item1)

            val item2 = BottomDialog.DialogItem()
            item2.setBold(true)
            item2.setTextSize(dimension)
            item2.setText("从当前章节缓存50章")
            // Same flow as the whole-book option, but passes chapterIndex and 50 to BookDownload.
            // item3 does the same with 200.
            item2.setOnClickListener(View.OnClickListener { view ->
                DownloadManager.addDownload(
                    BookDownload(bookInfo, chapterIndex, 50)
                )
                dialog.dismiss()
                cacheStatusListener?.invoke()
            })
            dialog.addItem(item2)

            val item3 = BottomDialog.DialogItem()
            item3.setBold(true)
            item3.setTextSize(dimension)
            item3.setText("从当前章节缓存200章")
            item3.setOnClickListener(View.OnClickListener { view ->
                DownloadManager.addDownload(
                    BookDownload(bookInfo, chapterIndex, 200)
                )
                dialog.dismiss()
                cacheStatusListener?.invoke()
            })
            dialog.addItem(item3)

            kotlin.run {
                dialog.show()
            }
        } else {
            // Without the dialog, the whole book is queued, just as with the first option.
            DownloadManager.addDownload(BookDownload(bookInfo))
            cacheStatusListener?.invoke()
        }
    }

    override fun findDownload(bookId: String): BookDownload? {
        // Searches only the queue by book id. getDownload below uses findDownloadById instead.
        return DownloadManager.findQueuedByBookId(bookId)
    }

    override fun registerListener(listener: DownloadService.DownloadListener, replay: Boolean) {
        DownloadManager.addListener(listener, replay)
    }

    override fun unregisterListener(listener: DownloadService.DownloadListener) {
        DownloadManager.removeListener(listener)
    }

    override fun getDownload(bookId: String): BookDownload? {
        return DownloadManager.findDownloadById(bookId)
    }

    override fun getCurrentDownload(): BookDownload? {
        return DownloadManager.activeDownload
    }

    override fun addToBookshelf(bookInfo: CollBookBean?) {
        DownloadManager.updateBookInfo(bookInfo ?: return)
    }

    override fun getChapters(bookDownload: BookDownload?): List<BookChapterBean>? {
        // A null download yields null. Otherwise the chapters extension loads the list from the
        // chapters file on first access and reuses it afterwards.
        return bookDownload?.chapters
    }

}
