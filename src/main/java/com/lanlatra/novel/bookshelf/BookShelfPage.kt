/*
 * Module registered as "bookShelf" whose init schedules a download refresh through
 * DownloadManager.
 */
package com.lanlatra.novel.bookshelf

import com.lanlatra.basic.loading.Module
import com.lanlatra.novel.cache.DownloadManager

class BookShelfPage : Module() {

    override fun init() {
        DownloadManager.scheduleRefresh()
    }
    override fun getName(): String = "bookShelf"
}
