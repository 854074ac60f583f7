/*
 * An ARouter interceptor that acts before the book detail page opens. It takes a SimpleNovelBean
 * passed in the route extras and turns it into a NovelDetail snapshot, stored in MMKV under the
 * book id. The existing snapshot is read first through ExtendedPreferences, and it is replaced
 * only when the passed book reports more chapters. The passed bean is removed from the extras.
 * Every route, matched or not, is continued.
 */
package com.lanlatra.novel.bookstore.router

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.lanlatra.basic.util.ExtendedPreferences
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV

class BookDetailRouteInterceptor : IInterceptor {
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (postcard.path == "/bookstore/book_detail") {
            val arguments = postcard.extras
            // Bundle.getLong returns 0 when book_id is absent, so such routes read and write the
            // snapshot under the key "0".
            val bookId = arguments.getLong("book_id")
            val mmkv = MMKV.mmkvWithID("novel_detail_snapshot_v4")
            val novelDetailKV = ExtendedPreferences.wrap(mmkv, 100)
            val cacheDetail = novelDetailKV.getParcelable(
                "$bookId",
                NovelDetail::class.java
            )
            val novelBook: SimpleNovelBean? = try {
                if (arguments.containsKey("book_detail"))
                    // Removing the bean means the destination page never receives the parcelable
                    // itself, only the remaining extras.
                    arguments.getParcelable<SimpleNovelBean>("book_detail").also {
                        arguments.remove("book_detail")
                    }
                else
                    null

            } catch (e: Throwable) {
                // A failed unparcel is reported to Bugly and treated as no bean, so navigation
                // still goes ahead.
                CrashReport.postCatchedException(e)
                null
            }
            // Store the passed book as a detail snapshot unless the cached one is at least as recent
            if (novelBook != null) {
                // Example: with 120 cached chapters, a passed book with 130 overwrites the
                // snapshot, while one with 120 or fewer leaves it untouched.
                if (cacheDetail == null || cacheDetail.totalChapter < novelBook.totalChapter) {
                    novelDetailKV.putParcelable(
                        "$bookId",
                        NovelDetail().apply {
                            id = novelBook.id
                            title = novelBook.title
                            author = novelBook.author
                            cover = novelBook.cover
                            intro = novelBook.intro
                            score = novelBook.score
                            sourceId = novelBook.sourceId
                            sortType = novelBook.sortType
                            status = novelBook.status
                            updateTime = novelBook.updateTime
                            wordCount = novelBook.wordCount
                            category = novelBook.category
                            totalChapter = novelBook.totalChapter
                            readingCount = novelBook.readingCount
                            tag = novelBook.tag
                            categoryId = novelBook.categoryId
                            // allowAudioBook is set to true for every snapshot written here,
                            // whatever the passed bean holds.
                            allowAudioBook = true
                        }
                    )
                }
            }
            // onContinue is called on both branches, because ARouter holds the navigation until
            // each interceptor continues or interrupts it.
            callback.onContinue(postcard)
        } else {
            callback.onContinue(postcard)
        }
    }

    /**
     * There is nothing to set up here, because the MMKV handle is opened anew on every process
     * call.
     */
    override fun init(context: Context) {

    }

}
