package com.lanlatra.novel.search

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.novel.awaitMain
import com.lanlatra.novel.awaitStarted
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules.search.bean.QuickSearchBean
import com.lanlatra.novel.modules.search.ui.AddFindBookActivity
import com.lanlatra.novel.modules.search.ui.MySearchActivity
import com.lanlatra.novel.modules_search.R
import com.lanlatra.novel.prepareScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Search from the bookstore and the find-book request from the me tab, on the local server. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        prepareScreenTest()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun <T : android.app.Activity> follow(tab: Int, entry: Int, type: Class<T>): T {
        main.findViewById<View>(tab).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(entry).performClick()
        return Robolectric.buildActivity(type, awaitStarted(main)).setup().get()
    }

    private fun MySearchActivity.results(): List<QuickSearchBean.Item> =
        (findViewById<RecyclerView>(R.id.rv_result).adapter as BaseListAdapter<*>).getItems().map { it as QuickSearchBean.Item }

    private fun CharSequence?.highlighted() = (this as? Spanned)?.getSpans(0, length, ForegroundColorSpan::class.java)?.isNotEmpty() == true

    @Test
    fun hotWordsTitlesAndAuthorsFindBooksWithTheMatchHighlighted() {
        val search = follow(com.lanlatra.novel.modules_index.R.id.rb_bookstore, com.lanlatra.novel.modules_index.R.id.tv_search2, MySearchActivity::class.java)
        val hot = search.findViewById<LinearLayout>(R.id.ll_hot_words)
        awaitMain { hot.childCount == 3 }

        hot.getChildAt(0).performClick()
        awaitMain { search.results().map { it.bookName.toString() } == listOf("星河剑尊") }
        assertTrue(search.results()[0].bookName.highlighted())

        search.findViewById<EditText>(R.id.et_search).setText("墨")
        awaitMain { search.results().map { it.bookName.toString() } == listOf("九天神帝") }
        assertTrue(search.results()[0].author.highlighted())

        search.findViewById<EditText>(R.id.et_search).setText("没有这本书")
        awaitMain { search.findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE }
        assertEquals(View.GONE, search.findViewById<View>(R.id.rv_result).visibility)
    }

    @Test
    fun aFindBookRequestNeedsANameAndIsCounted() {
        val find = follow(com.lanlatra.novel.modules_index.R.id.rb_me, com.lanlatra.novel.modules_index.R.id.ll_row_find, AddFindBookActivity::class.java)
        val count = find.findViewById<TextView>(R.id.tv_count)
        awaitMain { count.text.startsWith("已有") }
        val before = count.text.toString()

        find.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("请输入书名", ShadowToast.getTextOfLatestToast())

        find.findViewById<EditText>(R.id.et_book_name).setText("沧海")
        find.findViewById<EditText>(R.id.et_author).setText("某人")
        find.findViewById<View>(R.id.tv_submit).performClick()
        awaitMain { count.text.toString() != before }
        val number = { text: String -> text.filter { it.isDigit() }.toInt() }
        assertEquals(number(before) + 1, number(count.text.toString()))
    }
}
