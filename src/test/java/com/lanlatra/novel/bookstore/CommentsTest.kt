package com.lanlatra.novel.bookstore

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.awaitMain
import com.lanlatra.novel.awaitStarted
import com.lanlatra.novel.bookstore.comment.BookCommentRepository
import com.lanlatra.novel.itemAt
import com.lanlatra.novel.logIn
import com.lanlatra.novel.modules.bookstore.ui.BookCommentListActivity
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.modules.bookstore.ui.BookReviewActivity
import com.lanlatra.novel.modules.bookstore.ui.BookSubCommentListActivity
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules.user.ui.OneKeyLoginActivity
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.prepareScreenTest
import com.lanlatra.novel.receive
import com.lanlatra.novel.sharebean.BookComment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A book's comments, their replies and a user's reviews, from the detail page and the me tab, on the local server. */
@RunWith(RobolectricTestRunner::class)
class CommentsTest {

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        prepareScreenTest()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun <T : Activity> Activity.follow(type: Class<T>, click: () -> Unit): T {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click()
        return Robolectric.buildActivity(type, awaitStarted(this)).setup().get()
    }

    private fun detail(bookId: Long): BookDetailActivity = main.follow(BookDetailActivity::class.java) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/bookstore/book_detail").withLong("book_id", bookId).navigation(main)
    }.also { d -> awaitMain { d.findViewById<TextView>(R.id.tv_chapter_num).text.isNotEmpty() } }

    private fun comments(bookId: Long): BookCommentListActivity {
        val detail = detail(bookId)
        return detail.follow(BookCommentListActivity::class.java) { detail.findViewById<View>(R.id.tv_all_comment).performClick() }
    }

    private val Activity.list get() = findViewById<RecyclerView>(R.id.rv)

    private fun RecyclerView.contents() = (adapter as com.lanlatra.basic.adapter.BaseListAdapter<*>).getItems().map { (it as BookComment).content }

    private fun Activity.send(text: String) {
        findViewById<EditText>(R.id.et_content).setText(text)
        findViewById<View>(R.id.tv_send).performClick()
    }

    @Test
    fun commentsPageInAndAPostedCommentComesFirstWhileAnEmptyOneIsRefused() {
        logIn("13900000081")
        repeat(11) { i -> receive<BaseResponse<Void>> { BookCommentRepository().submitBookScore(1004, "评论$i", 8f, it) } }
        val list = comments(1004)
        awaitMain { list.list.contents().size == 10 }
        // scrolled to the end of a phone-sized list, the next page loads
        list.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.list.layout(0, 0, 480, 600)
        list.list.smoothScrollToPosition(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        awaitMain { list.list.contents().size == 11 }

        list.send("")
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast())
        list.send("好书")
        awaitMain { list.list.contents().firstOrNull() == "好书" }
        val today = java.text.SimpleDateFormat("MM-dd", java.util.Locale.CHINA).format(java.util.Date())
        assertEquals("$today 更新", list.list.itemAt(0).findViewById<TextView>(R.id.tv_last_update).text)
    }

    @Test
    fun aLikeCountsAndUnlikeTakesItBack() {
        logIn("13900000082")
        val list = comments(1001)
        awaitMain { list.list.contents().isNotEmpty() }
        val like = list.list.itemAt(0).findViewById<CheckBox>(R.id.cb_comment_like)
        val before = like.text.toString().toIntOrNull() ?: 0
        like.performClick()
        assertEquals("${before + 1}", like.text)
        like.performClick()
        assertEquals(if (before == 0) "点赞" else "$before", like.text)
    }

    @Test
    fun aReplyToAReplyIsShownWithItsQuote() {
        logIn("13900000083")
        val detail = detail(1001)
        val preview = detail.findViewById<RecyclerView>(R.id.rv_comment)
        awaitMain { (preview.adapter?.itemCount ?: 0) > 0 }
        val replies = detail.follow(BookSubCommentListActivity::class.java) { preview.itemAt(0).performClick() }
        awaitMain { replies.list.adapter!!.itemCount > 1 }
        replies.list.itemAt(1).performClick()
        replies.send("我也觉得")
        awaitMain { (replies.list.adapter?.itemCount ?: 0) > 3 }
        val content = replies.list.itemAt(2).findViewById<TextView>(R.id.tv_content).text.toString()
        assertTrue(content, content.startsWith("回复@路人甲 同感") && content.endsWith("我也觉得"))
    }

    @Test
    fun onesOwnCommentIsDeletedAndListedAmongTheUsersReviews() {
        val user = logIn("13900000084")
        receive<BaseResponse<Void>> { BookCommentRepository().submitBookScore(1003, "我的书评", 9f, it) }
        val list = comments(1003)
        awaitMain { list.list.contents().contains("我的书评") }

        main.findViewById<View>(com.lanlatra.novel.modules_index.R.id.rb_me).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val reviews = main.follow(BookReviewActivity::class.java) { main.findViewById<View>(com.lanlatra.novel.modules_index.R.id.ll_my_comment).performClick() }
        awaitMain { (reviews.list.adapter?.itemCount ?: 0) > 1 }
        assertEquals("我的书评", reviews.list.itemAt(0).findViewById<TextView>(R.id.my_expand_default).text)
        assertEquals(user.id, reviews.intent.getIntExtra("user_id", 0))

        list.list.itemAt(0).findViewById<View>(R.id.tv_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, "删除", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        awaitMain { !list.list.contents().contains("我的书评") }
    }

    @Test
    fun postingWhileLoggedOutGoesToLogin() {
        val list = comments(1001)
        awaitMain { list.list.contents().isNotEmpty() }
        assertTrue(!User.isLogin())
        list.findViewById<EditText>(R.id.et_content).setText("好书")
        val login = list.follow(OneKeyLoginActivity::class.java) { list.findViewById<View>(R.id.tv_send).performClick() }
        assertEquals(OneKeyLoginActivity::class.java, login.javaClass)
    }
}
