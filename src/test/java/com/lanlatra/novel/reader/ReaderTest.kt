package com.lanlatra.novel.reader

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.f.i_2
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.novel.prepareScreenTest
import com.lanlatra.novel.awaitMain
import com.lanlatra.novel.awaitStarted
import com.lanlatra.novel.itemAt
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules.reader.pagewidget.PageFloatViewContainer
import com.lanlatra.novel.modules.reader.pagewidget.PageLoader
import com.lanlatra.novel.modules.reader.pagewidget.SpecialTxtPage
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.NovelDetailWithChapters
import com.lanlatra.novel.sharebean.SimpleChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.DetailRepository
import com.lanlatra.repository.ReadRecordRepository
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import com.lanlatra.novel.modules.reader.bean.Font
import com.lanlatra.novel.modules.reader.pagewidget.PageMode
import com.lanlatra.novel.modules.reader.ui.ReadFontActivity
import com.lanlatra.novel.modules.reader.ui.ReadLastActivity
import com.lanlatra.novel.modules.reader.ui.ReadMoreSettingActivity
import com.lanlatra.novel.reader.adapter.RecommendAdapter
import com.lanlatra.novel.modules.reader.pagewidget.setting.ReadSettingManager
import java.time.Duration

/** The reader opened from the bookshelf, on the local server's chapters. */
@RunWith(RobolectricTestRunner::class)
class ReaderTest {

    @Before
    fun setUp() {
        prepareScreenTest()
        // other tests stand a page in for the reader; the app's own route again
        ARouter.getInstance().addRouteGroup(i_2())
    }

    /** Puts book 1001 on the shelf and opens it from there, as a reader taps it. */
    private fun openFromShelf(): ActivityController<ReaderActivity> {
        ReadRecordRepository.saveBook(CollBookBean.fromDetail(NovelDetail().apply { id = 1001; title = "星河剑尊"; totalChapter = 3 }))
        ReadRecordRepository.refresh(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<RecyclerView>(com.lanlatra.novel.modules_index.R.id.rv_bookshelf).itemAt(0)
            .findViewById<View>(com.lanlatra.novel.modules_index.R.id.cl_container).performClick()
        return Robolectric.buildActivity(ReaderActivity::class.java, awaitStarted(main)).setup()
    }

    private val ReaderActivity.loader: PageLoader get() = findViewById<PageFloatViewContainer>(R.id.pv_page).pageLoader!!

    private fun PageLoader.text() = pages[pagePos].lines.joinToString("")

    private fun PageLoader.awaitChapter(index: Int) = awaitMain { chapterPos == index && pages.firstOrNull() !is SpecialTxtPage && pages.isNotEmpty() }

    private fun ReaderActivity.tap(fraction: Float) {
        val page = findViewById<View>(R.id.pv_page)
        val time = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, page.width * fraction, page.height / 2f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, page.width * fraction, page.height / 2f, 0))
    }

    @Test
    fun aBookFromTheShelfOpensOnItsFirstChapterAndTurnsAcrossChapters() {
        val reader = openFromShelf().get()
        reader.loader.awaitChapter(0)
        assertTrue(reader.loader.text().contains("这是《星河剑尊》第1章的正文"))

        repeat(reader.loader.pages.size) { reader.tap(0.9f) }
        reader.loader.awaitChapter(1)
        assertTrue(reader.loader.text().contains("第2章的正文"))
        reader.tap(0.1f)
        reader.loader.awaitChapter(0)
        assertEquals(reader.loader.pages.lastIndex, reader.loader.pagePos)
    }

    @Test
    fun longerTextsAndLargerTextSizesTakeMorePages() {
        val loader = openFromShelf().get().loader
        loader.awaitChapter(0)
        val paragraph = "少年持剑出青山，一剑光寒十九州。"
        loader.setTextSize(12)
        val short = loader.layout("第1章", List(5) { paragraph }.joinToString("\n")).size
        val long = loader.layout("第1章", List(60) { paragraph }.joinToString("\n")).size
        loader.setTextSize(18)
        val larger = loader.layout("第1章", List(60) { paragraph }.joinToString("\n")).size
        assertTrue("$short < $long", short < long)
        assertTrue("$long < $larger", long < larger)
    }

    @Test
    fun theSettingsDialogChangesTextSizeAndNightAndStartsAutoReadUntilStopped() {
        val reader = openFromShelf().get()
        reader.loader.awaitChapter(0)
        val settings = ReadSettingManager.getInstance()
        settings.textSize = 14
        reader.findViewById<View>(R.id.tv_setting).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_big).performClick()
        assertEquals(15, settings.textSize)
        dialog.findViewById<CheckBox>(R.id.cb_night).performClick()
        assertTrue(settings.isNightMode)

        dialog.findViewById<View>(R.id.tv_auto_read).performClick()
        val auto = reader.findViewById<View>(R.id.auto_reader)
        assertEquals(View.VISIBLE, auto.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        reader.loader.awaitChapter(1)
        auto.findViewById<View>(R.id.tv_exit_auto_switch_page).performClick()
        assertEquals(View.GONE, auto.visibility)
        settings.isNightMode = false
    }

    @Test
    fun theCatalogueJumpsToAChapterAndABookmarkLeadsBackToItsPage() {
        val reader = openFromShelf().get()
        reader.loader.awaitChapter(0)
        reader.findViewById<View>(R.id.tv_catalog).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val catalogue = reader.findViewById<RecyclerView>(R.id.rv_catelog)
        awaitMain { catalogue.adapter?.itemCount == 3 }
        catalogue.itemAt(2).performClick()
        reader.loader.awaitChapter(2)

        reader.findViewById<View>(R.id.tv_add_bookmark).performClick()
        reader.skipToChapter(0, true)
        reader.loader.awaitChapter(0)
        reader.findViewById<View>(R.id.tv_bookmark).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val bookmarks = reader.findViewById<RecyclerView>(R.id.rv_bookmark)
        awaitMain { bookmarks.adapter?.itemCount == 1 }
        bookmarks.itemAt(0).findViewById<View>(R.id.rl_container).performClick()
        reader.loader.awaitChapter(2)
    }

    @Test
    fun leavingTheReaderKeepsTheChapterForTheShelfAndTheNextOpening() {
        val controller = openFromShelf()
        val reader = controller.get()
        reader.loader.awaitChapter(0)
        reader.skipToChapter(1, false)
        reader.loader.awaitChapter(1)
        controller.pause().stop().destroy()

        var shelved: CollBookBean? = null
        val listener: (List<CollBookBean>) -> Unit = { books -> shelved = books.first { it.bookId == "1001" } }
        ReadRecordRepository.addBooksListener(listener, true)
        ReadRecordRepository.removeBooksListener(listener)
        assertEquals(1, shelved!!.lastReadChapter)

        openFromShelf().get().loader.awaitChapter(1)
    }

    private fun <T : android.app.Activity> ReaderActivity.follow(menuItem: Int, type: Class<T>): T {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<View>(menuItem).performClick()
        return Robolectric.buildActivity(type, awaitStarted(this)).setup().get()
    }

    @Test
    fun aDownloadedFontBecomesTheReadersFontAndAFontTheServerLacksFails() {
        val reader = openFromShelf().get()
        reader.loader.awaitChapter(0)
        val fonts = reader.follow(R.id.tv_font, ReadFontActivity::class.java).findViewById<RecyclerView>(R.id.rv)
        awaitMain { fonts.adapter?.itemCount == 3 }
        val song = fonts.itemAt(1).findViewById<TextView>(R.id.tv_submit)
        song.performClick()
        awaitMain { song.text == "使用" }
        song.performClick()
        assertEquals("宋体", ReadSettingManager.getInstance().readFont.name)
        assertTrue(ReadSettingManager.getInstance().readFont.getFontFile(reader)!!.length() > 0)

        val kai = fonts.itemAt(2).findViewById<TextView>(R.id.tv_submit)
        kai.performClick()
        awaitMain { kai.text == "重试" }
        ReadSettingManager.getInstance().readFont = Font.DEFAULT
    }

    @Test
    fun theLastPageListsRelatedBooksThatOpenTheirDetail() {
        val reader = openFromShelf().get()
        reader.loader.awaitChapter(0)
        reader.skipToPage(2, PageLoader.LAST_PAGE)
        reader.loader.awaitChapter(2)
        reader.tap(0.9f)
        val last = Robolectric.buildActivity(ReadLastActivity::class.java, awaitStarted(reader)).setup().get()
        val related = last.findViewById<RecyclerView>(R.id.rv)
        awaitMain { (related.adapter as RecommendAdapter).getItems().isNotEmpty() }
        related.itemAt(0).performClick()
        assertEquals(1002L, awaitStarted(last).getLongExtra("book_id", 0))
    }

    @Test
    fun aPageModeChosenInMoreSettingsIsTheAutoReadMenusChoice() {
        val reader = openFromShelf().get()
        reader.loader.awaitChapter(0)
        val more = reader.follow(R.id.tv_more_setting, ReadMoreSettingActivity::class.java)
        more.findViewById<RadioGroup>(R.id.rg_page_mode).check(2)
        assertEquals(PageMode.SCROLL, ReadSettingManager.getInstance().getPageMode())
        val modes = openFromShelf().get().findViewById<RecyclerView>(R.id.rv_page_mode)
        assertTrue(modes.itemAt(1).isSelected)
        ReadSettingManager.getInstance().setPageMode(PageMode.COVER)
    }

    @Test
    fun aChapterTheServerCannotGiveShowsTheErrorState() {
        // a book known from an earlier visit whose chapter the server no longer has
        DetailRepository.getPreferences().putParcelable("9100", NovelDetailWithChapters(
            NovelDetail().apply { id = 9100; title = "旧书" },
            listOf(SimpleChapterBean().apply { id = "1"; title = "第1章"; link = "/chapter/9100/1.html" })
        ))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ARouter.getInstance().build("/reader/detail").withString("book_id", "9100").navigation(main)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, awaitStarted(main)).setup().get()
        awaitMain { reader.findViewById<View>(R.id.ll_error).visibility == View.VISIBLE }
    }
}
