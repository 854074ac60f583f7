package com.lanlatra.novel.cache

import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.sharebean.reader.BookChapterBean

// Loads the chapter list from the chapters file on first access.
val BookDownload.chapters: List<BookChapterBean>
    get() {
        // Caches the parsed list in chapterList. With no chaptersFile it returns a new empty list
        // without caching, so a later call tries the file again.
        if (chapterList == null) {
            val jsonFile = chaptersFile ?: return mutableListOf()
            chapterList = DownloadManager.loadChapters(jsonFile)
        }
        return chapterList
    }
