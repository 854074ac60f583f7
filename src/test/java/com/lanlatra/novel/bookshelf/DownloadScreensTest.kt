package com.lanlatra.novel.bookshelf

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.novel.awaitMain
import com.lanlatra.novel.awaitStarted
import com.lanlatra.novel.cache.DownloadManager
import com.lanlatra.novel.itemAt
import com.lanlatra.novel.modules.bookshelf.service.DownloadBookService
import com.lanlatra.novel.modules.bookshelf.ui.BookDownloadMangerActivity
import com.lanlatra.novel.modules.bookshelf.ui.BookReadHistoryActivity
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules.reader.pagewidget.PageFloatViewContainer
import com.lanlatra.novel.modules.reader.pagewidget.SpecialTxtPage
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.modules_bookshelf.R
import com.lanlatra.novel.startOnTab
import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.sharebean.BookReadRecord
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.novel.widget.RingProgressbar
import com.lanlatra.repository.ReadRecordRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The cache dialog in the reader, the download manager and the reading history, from the me tab, on the local server. */
@RunWith(RobolectricTestRunner::class)
class DownloadScreensTest {

    private lateinit var main: MainActivity
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        main = startOnTab(com.lanlatra.novel.modules_index.R.id.rb_me)
    }

    @After
    fun removeDownloads() {
        DownloadManager.removeDownloads(DownloadManager.downloadsSnapshot)
    }

    private fun <T : Activity> follow(type: Class<T>, from: Activity = main, click: () -> Unit): T {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click()
        return Robolectric.buildActivity(type, awaitStarted(from)).setup().get()
    }

    /** Opens the reader on [chapter] of [bookId] as its callers do; the controller lets a test leave it. */
    private fun read(bookId: String, chapter: Int): ActivityController<ReaderActivity> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ARouter.getInstance().build("/reader/detail").withString("book_id", bookId).withInt("book_chapter_pos", chapter).navigation(main)
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, awaitStarted(main)).setup()
        val pages = controller.get().findViewById<PageFloatViewContainer>(com.lanlatra.novel.modules_reader.R.id.pv_page).pageLoader!!
        awaitMain { pages.chapterPos == chapter && pages.pages.isNotEmpty() && pages.pages[0] !is SpecialTxtPage }
        return controller
    }

    /** Runs the download service the queue started. */
    private fun runService() {
        var intent: Intent? = null
        awaitMain { shadowOf(app).nextStartedService?.also { intent = it } != null }
        Robolectric.buildService(DownloadBookService::class.java, intent!!).create().startCommand(0, 1)
    }

    private fun manager() = follow(BookDownloadMangerActivity::class.java) {
        main.findViewById<View>(com.lanlatra.novel.modules_index.R.id.ll_row_cache).performClick()
    }

    @Test
    fun theReadersNextChaptersCacheQueuesThoseChaptersStoresThemAndShowsInTheManager() {
        val reader = read("1003", 1).get()
        reader.findViewById<View>(com.lanlatra.novel.modules_reader.R.id.tv_cache).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, "从当前章节缓存50章", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        val download = DownloadManager.findDownloadById("1003")!!
        assertEquals(listOf(1, 2), download.slice(listOf(0, 1, 2)))
        runService()
        awaitMain { download.isFinished }
        assertEquals(listOf("100302.txt", "100303.txt"), File(app.filesDir, "book/1003").list()!!.sorted())

        val row = manager().findViewById<RecyclerView>(R.id.rv).itemAt(0)
        assertEquals("完成", row.findViewById<RingProgressbar>(R.id.progressbar).text)
    }

    @Test
    fun theManagerPausesResumesAndDeletesADownload() {
        DownloadManager.addDownload(BookDownload(CollBookBean.fromDetail(NovelDetail().apply { id = 1004; title = "书1004" })))
        val manager = manager()
        val list = manager.findViewById<RecyclerView>(R.id.rv)
        val progress = list.itemAt(0).findViewById<RingProgressbar>(R.id.progressbar)
        assertEquals("暂停", progress.text)
        progress.performClick()
        assertTrue(DownloadManager.findDownloadById("1004")!!.isPaused)
        assertEquals("继续", list.itemAt(0).findViewById<RingProgressbar>(R.id.progressbar).text)
        list.itemAt(0).findViewById<RingProgressbar>(R.id.progressbar).performClick()
        assertFalse(DownloadManager.findDownloadById("1004")!!.isPaused)

        manager.findViewById<View>(R.id.tv_edit).performClick()
        list.itemAt(0).performClick()
        manager.findViewById<View>(R.id.tv_delete).performClick()
        assertEquals(null, DownloadManager.findDownloadById("1004"))
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aBookTheServerDoesNotHaveShowsAsFailedInTheManager() {
        DownloadManager.addDownload(BookDownload(CollBookBean.fromDetail(NovelDetail().apply { id = 9998; title = "无此书" })))
        runService()
        awaitMain { DownloadManager.findDownloadById("9998")!!.isFailed }
        val row = manager().findViewById<RecyclerView>(R.id.rv).itemAt(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_status).visibility)
    }

    @Test
    fun readingHistoryListsTheNewestFirstOpensAtTheLastChapterAndRemovesOne() {
        ReadRecordRepository.deleteReadRecords(ReadRecordRepository.getReadRecords().map { it.bookId })
        read("1005", 0).pause().stop()
        Thread.sleep(5) // read at another moment
        read("1006", 2).pause().stop()

        val history = follow(BookReadHistoryActivity::class.java) {
            main.findViewById<View>(com.lanlatra.novel.modules_index.R.id.ll_his).performClick()
        }
        val list = history.findViewById<RecyclerView>(R.id.rv)
        val books = { (list.adapter as BaseListAdapter<*>).getItems().map { (it as BookReadRecord).bookId } }
        assertEquals(listOf("1006", "1005"), books())

        val reader = follow(ReaderActivity::class.java, history) { list.itemAt(0).performClick() }
        val pages = reader.findViewById<PageFloatViewContainer>(com.lanlatra.novel.modules_reader.R.id.pv_page).pageLoader!!
        awaitMain { pages.chapterPos == 2 && pages.pages.isNotEmpty() && pages.pages[0] !is SpecialTxtPage }

        history.findViewById<View>(R.id.tv_edit).performClick()
        list.itemAt(0).performClick()
        history.findViewById<View>(R.id.tv_delete).performClick()
        assertEquals(listOf("1005"), books())
        assertEquals(listOf("1005"), ReadRecordRepository.getReadRecords().map { it.bookId })
        assertTrue(history.findViewById<TextView>(R.id.tv_edit).text == "管理")
    }
}
