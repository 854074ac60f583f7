package com.lanlatra.novel.index

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.annotation.LoginRequired
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.novel.prepareScreenTest
import com.lanlatra.novel.awaitMain
import com.lanlatra.novel.awaitStarted
import com.lanlatra.novel.itemAt
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.modules.user.ui.OneKeyLoginActivity
import com.lanlatra.novel.modules.index.ui.fragment.BookstoreChildFragment
import com.lanlatra.novel.modules.index.ui.fragment.BookstoreFragment
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.ReadRecordRepository
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf


@LoginRequired
class AccountPage : Activity()

/** Routes followed from the home screen, and the login interceptor on a stand-in page that needs login. */
@RunWith(RobolectricTestRunner::class)
class RoutesTest {

    @Before
    fun setUp() {
        prepareScreenTest()
        ReadRecordRepository.refresh(true)
        route("/test/account", AccountPage::class.java)
    }

    private fun route(path: String, page: Class<*>) {
        val group = path.split("/")[1]
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            atlas[path] = RouteMeta.build(RouteType.ACTIVITY, page, path, group, null, -1, Int.MIN_VALUE)
        })
    }

    @Test
    fun booksOnTheShelfAndInTheBookstoreOpenTheirRoutes() {
        val detail = NovelDetail().apply { id = 1001; title = "三国之烽火"; totalChapter = 10 }
        ReadRecordRepository.saveBook(CollBookBean.fromDetail(detail))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        main.findViewById<RecyclerView>(R.id.rv_bookshelf).itemAt(0).findViewById<View>(R.id.cl_container).performClick()
        val reader = awaitStarted(main)
        assertEquals(ReaderActivity::class.java.name, reader.component!!.className)
        assertEquals("1001", reader.getStringExtra("book_id"))

        main.findViewById<View>(R.id.rb_bookstore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = main.supportFragmentManager.findFragmentByTag("f1") as BookstoreFragment
        awaitMain { (store.pagerAdapter.primaryFragment as? BookstoreChildFragment)?.adapter?.bookstore != null }
        val child = store.pagerAdapter.primaryFragment as BookstoreChildFragment
        val first = child.adapter.bookstore!!.recommendsNovel!![0]
        child.recyclerView.itemAt(2).findViewById<View>(R.id.cl_recommend).performClick()
        val book = awaitStarted(main)
        assertEquals(BookDetailActivity::class.java.name, book.component!!.className)
        assertEquals(first.id, book.getLongExtra("book_id", -1))
    }

    @Test
    fun aRouteThatNeedsLoginGoesToLoginUntilSomeoneIsLoggedIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())

        ARouter.getInstance().build("/test/account").navigation(main)
        var login: android.content.Intent? = null
        awaitMain { app.nextStartedActivity?.also { login = it } != null }
        assertEquals(OneKeyLoginActivity::class.java.name, login!!.component!!.className)

        GlobalCache.getInstance().put(User::class.java, GsonProvider.getDefaultGson().fromJson(
            "{\"id\": 1, \"displayId\": \"100001\", \"token\": \"t\", \"userInfo\": {\"nickname\": \"读者一号\"}}", User::class.java
        ))
        ARouter.getInstance().build("/test/account").navigation(main)
        assertEquals(AccountPage::class.java.name, awaitStarted(main).component!!.className)
    }
}
