package com.lanlatra.novel.index

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.novel.prepareScreenTest
import com.lanlatra.novel.awaitMain
import com.lanlatra.novel.awaitStarted
import com.lanlatra.novel.itemAt
import com.lanlatra.novel.modules.bookstore.ui.category.BookStoreClassifyFragment
import com.lanlatra.novel.modules.index.ui.BookDivisionActivity
import com.lanlatra.novel.modules.index.ui.BookshelfManager
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules.index.ui.PopularShareUserListActivity
import com.lanlatra.novel.modules.index.ui.fragment.BookstoreChildFragment
import com.lanlatra.novel.modules.index.ui.fragment.BookstoreClassifyFragment
import com.lanlatra.novel.modules.index.ui.fragment.BookstoreFragment
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.reader.BookshelfDir
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.ReadRecordRepository
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home screen and its five tabs, from the local server's data. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() {
        prepareScreenTest()
        ReadRecordRepository.refresh(true)
    }

    private fun shelve(vararg ids: Long) = ids.forEach { id ->
        val detail = NovelDetail().apply { this.id = id; title = "书$id"; author = "作者"; totalChapter = 10 }
        ReadRecordRepository.saveBook(CollBookBean.fromDetail(detail))
        Thread.sleep(2) // each book read at another moment
    }

    private fun launch(tab: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(tab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun <T> MainActivity.page(position: Int): T {
        @Suppress("UNCHECKED_CAST")
        return supportFragmentManager.findFragmentByTag("f$position") as T
    }

    @Test
    fun bookshelfListsTheShelfSwitchesToGridAndDeletesInEditMode() {
        shelve(1001, 1002)
        val main = launch(R.id.rb_bookshelf)
        val list = main.findViewById<RecyclerView>(R.id.rv_bookshelf)
        assertEquals(2, list.adapter!!.itemCount)
        val first = main.findViewById<View>(R.id.cl_first3_bookshelf).findViewById<TextView>(R.id.tv_title).text
        assertEquals(list.itemAt(0).findViewById<TextView>(R.id.tv_title).text, first)

        // the swipe menu's "top" puts the second book first
        val second = list.itemAt(1).findViewById<TextView>(R.id.tv_title).text
        list.itemAt(1).findViewById<View>(R.id.tv_top).performClick()
        assertEquals(second, list.itemAt(0).findViewById<TextView>(R.id.tv_title).text)

        main.findViewById<View>(R.id.id_switch_mode).performClick()
        assertTrue(list.layoutManager is GridLayoutManager)
        assertEquals(R.layout.item_index_bookshelf_grid, list.adapter!!.getItemViewType(0))

        val root = main.findViewById<ViewGroup>(R.id.fl_root)
        main.findViewById<View>(R.id.ib_edit).performClick()
        val panel = root.getChildAt(root.childCount - 1)
        assertEquals(View.GONE, main.findViewById<View>(R.id.bvb).visibility)
        main.onBackPressed()
        assertNull("back leaves edit mode", panel.parent)

        main.findViewById<View>(R.id.ib_edit).performClick()
        panel.findViewById<View>(R.id.tv_select_all).performClick()
        val delete = panel.findViewById<TextView>(R.id.tv_delete)
        assertEquals("删除(2)", delete.text)
        delete.performClick()
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(main.findViewById<View>(R.id.EMPTY).isShown)
        val shelf: (List<CollBookBean>) -> Unit = { assertTrue(it.isEmpty()) }
        ReadRecordRepository.addBooksListener(shelf, true)
        ReadRecordRepository.removeBooksListener(shelf)
    }

    @Test
    fun booksPutInANewGroupShowAsOneGroupOnTheShelf() {
        shelve(1001, 1002, 1003)
        val intent = Intent().putStringArrayListExtra("selectedbookid", arrayListOf("1001", "1002"))
        val division = Robolectric.buildActivity(BookDivisionActivity::class.java, intent).setup().get()
        division.findViewById<RecyclerView>(R.id.bookshelf_div).itemAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEditText(dialog.window!!.decorView)!!.setText("武侠")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(division.isFinishing)

        val main = launch(R.id.rb_bookshelf)
        val items = (main.findViewById<RecyclerView>(R.id.rv_bookshelf).adapter as com.lanlatra.novel.bookshelf2.BookShelfAdapter).getItems()
        assertEquals(2, items.size)
        val group = items.single { it.isDir() } as BookshelfDir
        assertEquals("武侠", group.dirTitle)
        assertEquals(setOf("1001", "1002"), group.book.map { it.bookId }.toSet())

        // renamed on its own page, then dissolved there under its new name
        val page = Robolectric.buildActivity(BookDivisionActivity::class.java, Intent().putExtra("dirname", "武侠")).setup().get()
        fun menu(item: Int) {
            page.findViewById<View>(R.id.iv_more).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(item).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun rename(title: String) {
            menu(R.id.tv_rename)
            val rename = ShadowDialog.getLatestDialog() as AlertDialog
            findEditText(rename.window!!.decorView)!!.setText(title)
            rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // another group's name is refused: both groups keep their books
        BookshelfManager.getDirMap().createDir("言情", "1003")
        rename("言情")
        assertEquals(listOf("武侠", "言情"), BookshelfManager.getDirMap().getDirsList().map { it.title })
        BookshelfManager.getDirMap().remove("言情")
        rename("侠客")
        assertEquals(listOf("侠客"), BookshelfManager.getDirMap().getDirsList().map { it.title })
        menu(R.id.tv_dissolve)
        assertTrue(page.isFinishing)
        assertTrue(BookshelfManager.getDirMap().getDirsList().isEmpty())
    }

    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun bookstoreShowsBannersAndSectionsAndSwitchingGenderReloadsThem() {
        val main = launch(R.id.rb_bookstore)
        val store = main.page<BookstoreFragment>(1)
        fun child() = store.pagerAdapter.primaryFragment as? BookstoreChildFragment
        awaitMain { child()?.adapter?.bookstore != null }
        val male = child()!!
        assertEquals(1, male.gender)
        assertEquals(2, male.adapter.bookstore!!.banners!!.size)
        assertTrue(male.adapter.bookstore!!.recommendsNovel!!.all { it.categoryId in 11..13 })

        store.idGender.performClick()
        awaitMain { child()?.let { it.gender == 2 && it.adapter.bookstore != null } == true }
        assertTrue(child()!!.adapter.bookstore!!.recommendsNovel!!.all { it.categoryId in 21..23 })
    }

    @Test
    fun classifyShowsHeatTagsAndCategoriesAndTheBookstoreMenuOpensItsRanking() {
        val main = launch(R.id.rb_classify)
        val classify = main.page<BookstoreClassifyFragment>(2)
        awaitMain { classify.heatTagAdapter.dataCount == 4 }
        val page = classify.mPagerAdapter.getItem(0) as BookStoreClassifyFragment
        awaitMain { page.categoryTagAdapter.dataCount == 3 }
        assertEquals(listOf("玄幻", "都市", "历史"), page.categoryTagAdapter.getItems().map { it.name })

        // the bookstore's "人气" entry goes to this tab with the popularity ranking
        main.findViewById<View>(R.id.rb_bookstore).performClick()
        val store = main.page<BookstoreFragment>(1)
        awaitMain { (store.pagerAdapter.primaryFragment as? BookstoreChildFragment)?.adapter?.bookstore != null }
        val child = store.pagerAdapter.primaryFragment as BookstoreChildFragment
        child.recyclerView.itemAt(3).findViewById<View>(R.id.cv_index_bookstore_child_local_menu3).performClick()
        assertEquals(2, main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_main).currentItem)
        awaitMain { page.bookAdapter.dataCount > 0 }
        assertEquals("popularity", page.menuAdapter.selectedMenu!!.name)
        // the boys' books, most read first
        assertEquals((1001L..1006L).toList(), page.bookAdapter.getItems().map { it.id })
    }

    @Test
    fun inviteTabShowsTheInviteCodeWithItsQrCodeAndOpensTheRecord() {
        val main = launch(R.id.rb_popularize)
        val code = main.findViewById<TextView>(R.id.tv_invite_code)
        awaitMain { code.text.isNotBlank() }
        assertEquals(6, code.text.length)
        assertNotNull(main.findViewById<ImageView>(R.id.iv_qrcode).drawable)

        main.findViewById<View>(R.id.tv_recording).performClick()
        assertEquals(PopularShareUserListActivity::class.java.name, awaitStarted(main).component!!.className)
    }

    @Test
    fun meTabShowsTheLoginEntryThenTheUser() {
        val main = launch(R.id.rb_me)
        val nickname = main.findViewById<TextView>(R.id.tv_nickname)
        assertEquals("立即登录", nickname.text)

        val user = GsonProvider.getDefaultGson().fromJson(
            "{\"id\": 1, \"displayId\": \"100001\", \"token\": \"t\", \"userInfo\": {\"nickname\": \"读者一号\"}}", User::class.java
        )
        GlobalCache.getInstance().put(User::class.java, user)
        awaitMain { nickname.text == "读者一号" }
        assertEquals("ID:100001", main.findViewById<TextView>(R.id.tv_user_id).text)
    }
}
