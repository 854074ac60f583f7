package com.lanlatra.novel.bookshelf

import com.lanlatra.basic.loading.Module
import com.lanlatra.novel.cache.DownloadManager

class BookShelfPage : Module() {

    override fun onInit() {
        DownloadManager.instance.scheduleRefresh()
    }
    override val name: String get() = "bookShelf"
}
