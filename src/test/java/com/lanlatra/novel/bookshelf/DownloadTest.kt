package com.lanlatra.novel.bookshelf

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.novel.TestServer
import com.lanlatra.novel.awaitMain
import com.lanlatra.novel.cache.DownloadManager
import com.lanlatra.novel.modules.bookshelf.service.DownloadBookService
import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.sharebean.reader.CollBookBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** The bookshelf module has looked for stored downloads at App start: with none it stops the service. */
    @Before
    fun appStartHasRestoredNoDownloads() {
        TestServer.server
        awaitMain { shadowOf(app).nextStoppedService != null }
    }

    @After
    fun removeDownloads() {
        DownloadManager.removeDownloads(DownloadManager.downloadsSnapshot)
    }

    /** Writes a download as DownloadManager stores it: the task, its chapters (none yet) and the book. */
    private fun storeDownload(bookId: String): BookDownload {
        val gson = GsonProvider.getDefaultGson()
        val download = BookDownload(gson.fromJson("{\"bookId\":\"$bookId\",\"title\":\"书$bookId\"}", CollBookBean::class.java))
        File(DownloadManager.cacheDir, "$bookId.ds").writeText(gson.toJson(download))
        File(DownloadManager.cacheDir, "$bookId.ds_cps").writeText("[]")
        File(DownloadManager.cacheDir, "$bookId.ds2").writeText(gson.toJson(download.collBookBeanWithSource))
        return download
    }

    /** The bookshelf module's start restores the download and starts the download service, which is then run. */
    private fun startAndRunService(bookId: String): BookDownload {
        BookShelfPage().init()
        var intent: Intent? = null
        awaitMain { shadowOf(app).nextStartedService?.also { intent = it } != null }
        assertEquals(DownloadBookService::class.java.name, intent!!.component!!.className)
        Robolectric.buildService(DownloadBookService::class.java, intent!!).create().startCommand(0, 1)
        return DownloadManager.findDownloadById(bookId)!!
    }

    @Test
    fun anUnfinishedDownloadIsResumedAtStartAndCachesEveryChapter() {
        storeDownload("1002")
        val download = startAndRunService("1002")
        awaitMain { download.isFinished }

        assertEquals(100f, download.progress)
        assertFalse(DownloadManager.waitingQueue.contains(download))
        val chapters = File(app.filesDir, "book/1002").list()!!.sorted()
        assertEquals(listOf("100201.txt", "100202.txt", "100203.txt"), chapters)
        assertTrue(File(app.filesDir, "book/1002/100202.txt").readText().contains("第2章"))
        // the finished state is stored for the next start
        awaitMain { File(DownloadManager.cacheDir, "1002.ds").readText().contains("\"finished\":true") }
    }

    @Test
    fun aBookTheServerDoesNotHaveIsPausedAsFailed() {
        storeDownload("9999")
        val download = startAndRunService("9999")
        awaitMain { download.isFailed }

        assertTrue(download.isPaused)
        assertEquals(null, DownloadManager.activeDownload)
    }
}
