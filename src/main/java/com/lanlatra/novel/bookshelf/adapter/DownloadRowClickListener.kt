/*
 * Pauses a running download or resumes a paused one when its progress ring is tapped, reading the
 * BookDownload from the view tag; a failed download has that flag cleared and saved first.
 */
package com.lanlatra.novel.bookshelf.adapter

import android.view.View
import com.lanlatra.novel.cache.DownloadManager
import com.lanlatra.novel.sharebean.BookDownload

internal object DownloadRowClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        val item = v.tag as BookDownload
        if (item.isPaused) {
            if (item.isFailed) {
                item.isFailed = false
                DownloadManager.saveDownload(item)
            }
            DownloadManager.resumeDownload(item)
        } else {
            DownloadManager.pauseDownload(item)
        }
    }
}
