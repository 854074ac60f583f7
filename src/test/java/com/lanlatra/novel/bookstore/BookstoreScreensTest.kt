package com.lanlatra.novel.bookstore

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.novel.prepareScreenTest
import com.lanlatra.novel.awaitMain
import com.lanlatra.novel.awaitStarted
import com.lanlatra.novel.itemAt
import com.alibaba.android.arouter.f.i_2
import com.lanlatra.novel.modules.reader.pagewidget.PageFloatViewContainer
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import androidx.viewpager.widget.ViewPager
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.util.ExtendedPreferences
import com.lanlatra.novel.bookstore.adapter.RecommendBookAdapter
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.ui.BookByOrderListActivity
import com.lanlatra.novel.modules.bookstore.ui.BookCategoryActivity
import com.lanlatra.novel.modules.bookstore.ui.BookCatelogActivity
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.modules.bookstore.ui.BookFinalActivity
import com.lanlatra.novel.modules.bookstore.ui.BookFromTagListActivity
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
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
import android.os.Looper
import java.time.Duration

/** The bookstore's screens, each opened through its route from a running main screen, on the local server's data. */
@RunWith(RobolectricTestRunner::class)
class BookstoreScreensTest {

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        prepareScreenTest()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Follows [path] as the app's callers do and starts the screen it leads to. */
    private fun <T : Activity> open(path: String, extras: com.alibaba.android.arouter.facade.Postcard.() -> Unit): T {
        pastThrottle()
        ARouter.getInstance().build(path).apply(extras).navigation(main)
        val intent: Intent = awaitStarted(main)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets the clock pass the route throttle's 300 ms for a repeated path. */
    private fun pastThrottle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.shows(text: String) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

    @Test
    fun detailShowsTheServersBookAndAddsItToTheShelfOnce() {
        val detail: BookDetailActivity = open("/bookstore/book_detail") { withLong("book_id", 1001) }
        awaitMain { detail.text(R.id.tv_title) == "星河剑尊" }
        assertEquals("云起", detail.text(R.id.tv_author))
        awaitMain { detail.text(R.id.tv_chapter_num) == "3章" }
        assertTrue(detail.text(R.id.tv_info), detail.text(R.id.tv_info).contains("已完结"))
        awaitMain { (detail.findViewById<RecyclerView>(R.id.rv_comment).adapter?.itemCount ?: 0) > 0 }

        detail.findViewById<View>(R.id.tv_add_shelf).performClick()
        detail.findViewById<View>(R.id.tv_add_shelf).performClick()
        var shelf = emptyList<com.lanlatra.novel.sharebean.reader.CollBookBean>()
        awaitMain {
            val listener: (List<com.lanlatra.novel.sharebean.reader.CollBookBean>) -> Unit = { books -> shelf = books }
            ReadRecordRepository.addBooksListener(listener, true)
            ReadRecordRepository.removeBooksListener(listener)
            shelf.any { it.bookId == "1001" }
        }
        val book = shelf.single { it.bookId == "1001" }
        assertEquals("第3章", book.lastChapter)
        assertEquals(8.0f, book.score)
        assertEquals("已在书架", detail.text(R.id.tv_add_shelf))
        awaitMain { (detail.findViewById<RecyclerView>(R.id.rv_recommend).adapter as RecommendBookAdapter).getItems().isNotEmpty() }
        assertEquals(listOf(1002L), (detail.findViewById<RecyclerView>(R.id.rv_recommend).adapter as RecommendBookAdapter).getItems().map { it.id })
    }

    @Test
    fun catalogueFromTheDetailListsChaptersInBothOrdersAndOpensTheReaderAtTheTappedOne() {
        ARouter.getInstance().addRouteGroup(i_2())
        val detail: BookDetailActivity = open("/bookstore/book_detail") { withLong("book_id", 1001) }
        awaitMain { detail.text(R.id.tv_chapter_num) == "3章" }
        detail.findViewById<View>(R.id.ll_catelog).performClick()
        val catalogue = Robolectric.buildActivity(BookCatelogActivity::class.java, awaitStarted(detail)).setup().get()
        val chapters = catalogue.findViewById<RecyclerView>(R.id.rv_catelog)
        awaitMain { chapters.adapter!!.itemCount == 3 }
        assertEquals("第1章", (chapters.itemAt(0) as TextView).text)

        catalogue.orderView.performClick()
        assertEquals("第3章", (chapters.itemAt(0) as TextView).text)
        chapters.itemAt(0).performClick()
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, awaitStarted(catalogue)).setup().get()
        val pages = reader.findViewById<PageFloatViewContainer>(com.lanlatra.novel.modules_reader.R.id.pv_page).pageLoader!!
        awaitMain { pages.chapterPos == 2 && pages.pages.firstOrNull()?.lines.orEmpty().joinToString("").contains("第3章的正文") }
    }

    private fun RecyclerView.books() = (adapter as BaseListAdapter<*>?)?.getItems().orEmpty().map { (it as SimpleNovelBean).id }

    @Test
    fun aCategoryOpensItsBooksByOrderAndTheFinishedPagesMoreOpensItsFinishedTab() {
        val category: BookCategoryActivity = open("/bookstore/book_category") { withSerializable("category", CategoryTag().apply { id = 12; name = "都市" }) }
        val page = { category.supportFragmentManager.fragments.first { it.isResumed && it.userVisibleHint }.requireView().findViewById<RecyclerView>(R.id.rv_category) }
        awaitMain { page().books().isNotEmpty() }
        assertEquals(listOf(1003L, 1004L).sorted(), page().books().sorted())

        val finished: BookFinalActivity = open("/bookstore/book_final") { withInt("gender", 1) }
        val sections = { finished.supportFragmentManager.fragments.first { it.userVisibleHint }.requireView().findViewById<RecyclerView>(R.id.rv_final) }
        awaitMain { (sections().adapter?.itemCount ?: 0) > 0 }
        val more = sections().itemAt(0).findViewById<View>(R.id.tv_final_more)
        more.performClick()
        val finishedCategory = Robolectric.buildActivity(BookCategoryActivity::class.java, awaitStarted(finished)).setup().get()
        assertEquals(3, finishedCategory.findViewById<ViewPager>(R.id.viewpager).currentItem)
    }

    @Test
    fun theBookstoresMoreAndHeatTagListsShowTheServersBooks() {
        val ranked: BookByOrderListActivity = open("/bookstore/book_by_order_list") { withInt("index", 1); withInt("gender", 1) }
        assertTrue(ranked.shows("热门畅销"))
        val list = { ranked.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.rv) }
        awaitMain { list().books().isNotEmpty() }

        val tagged: BookFromTagListActivity = open("/bookstore/tag_book_list") { withString("title", "热血"); withInt("tag_id", 1) }
        val books = tagged.findViewById<RecyclerView>(R.id.rv)
        awaitMain { books.books().isNotEmpty() }
    }

    @Test
    fun aPassedBookReplacesTheStoredSnapshotOnlyWhenItHasMoreChapters() {
        fun pass(chapters: Int) {
            pastThrottle()
            ARouter.getInstance().build("/bookstore/book_detail").withLong("book_id", 9001)
                .withParcelable("book_detail", SimpleNovelBean().apply { id = 9001; title = "章$chapters"; totalChapter = chapters }).navigation(main)
            awaitStarted(main)
        }
        val snapshot = { ExtendedPreferences.wrap(MMKV.mmkvWithID("novel_detail_snapshot_v4"), 100).getParcelable("9001", NovelDetail::class.java)!!.title }
        pass(5)
        assertEquals("章5", snapshot())
        pass(3)
        assertEquals("章5", snapshot())
        pass(8)
        assertEquals("章8", snapshot())
    }

    @Test
    fun aBookTheServerDoesNotKnowShowsTheErrorState() {
        val detail: BookDetailActivity = open("/bookstore/book_detail") { withLong("book_id", 9999) }
        awaitMain { detail.shows("加载失败，点击重试") }
    }
}
