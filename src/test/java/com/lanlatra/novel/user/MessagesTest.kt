package com.lanlatra.novel.user

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.novel.awaitMain
import com.lanlatra.novel.awaitStarted
import com.lanlatra.novel.itemAt
import com.lanlatra.novel.logIn
import com.lanlatra.novel.modules.user.bean.MessageListBean
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.novel.modules.index.ui.fragment.BookstoreChildFragment
import com.lanlatra.novel.modules.index.ui.fragment.BookstoreFragment
import com.lanlatra.novel.modules.user.ui.FeedbackActivity
import com.lanlatra.novel.modules.user.ui.HelpWithFeedbackActivity
import com.lanlatra.novel.modules.user.ui.SkinChangeActivity
import com.lanlatra.novel.skin.SkinManager
import com.lanlatra.novel.modules.user.ui.MessageInfoActivity
import com.lanlatra.novel.modules.user.ui.ReadingPreferencesActivity
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.modules.user.ui.NewMessageCenterActivity
import com.lanlatra.novel.modules_user.R
import com.lanlatra.novel.startOnTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The message centre from the me tab, on the local server's messages. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    @Test
    fun messagesAreListedOpenedAsReadAndDeletedInSelection() {
        val main = startOnTab(com.lanlatra.novel.modules_index.R.id.rb_me)
        logIn("13900000091")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(com.lanlatra.novel.modules_index.R.id.ll_msg).performClick()
        val center = Robolectric.buildActivity(NewMessageCenterActivity::class.java, awaitStarted(main)).setup().get()
        val list = center.findViewById<RecyclerView>(com.lanlatra.novel.modules_bookshelf.R.id.rv)
        val messages = { (list.adapter as BaseListAdapter<*>).getItems().map { it as MessageListBean } }
        awaitMain { messages().size == 2 }
        assertEquals(0, messages()[0].readStatus)

        list.itemAt(0).performClick()
        val info = Robolectric.buildActivity(MessageInfoActivity::class.java, awaitStarted(center)).setup().get()
        assertEquals(1, messages()[0].readStatus)
        awaitMain { info.findViewById<TextView>(R.id.tv_title).text == "欢迎" }

        center.findViewById<View>(com.lanlatra.novel.modules_bookshelf.R.id.tv_edit).performClick()
        list.itemAt(1).performClick()
        center.findViewById<View>(com.lanlatra.novel.modules_bookshelf.R.id.tv_delete).performClick()
        awaitMain { messages().size == 1 }
        assertEquals(1, messages()[0].id)
    }
}

/** The reading preference from the me tab, followed by the bookstore tab. */
@RunWith(RobolectricTestRunner::class)
class ReadingPreferenceTest {

    @Test
    fun choosingFemaleBooksTurnsTheBookstoreToThem() {
        val main = startOnTab(com.lanlatra.novel.modules_index.R.id.rb_me)
        main.findViewById<View>(com.lanlatra.novel.modules_index.R.id.ll_row_gender).performClick()
        val prefs = Robolectric.buildActivity(ReadingPreferencesActivity::class.java, awaitStarted(main)).setup().get()
        prefs.findViewById<android.widget.RadioGroup>(R.id.rg_gender).check(R.id.rb_female)
        assertEquals(2, GlobalCache.getInstance()[ReadingPref::class.java]!!.mode)

        main.findViewById<View>(com.lanlatra.novel.modules_index.R.id.rb_bookstore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = main.supportFragmentManager.findFragmentByTag("f1") as BookstoreFragment
        awaitMain { (store.pagerAdapter.primaryFragment as? BookstoreChildFragment)?.gender == 2 }
        GlobalCache.getInstance().put(ReadingPref::class.java, ReadingPref())
    }
}

/** Help from the me tab: the server's questions open to their answers; feedback needs a type tag and a text. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun helpAnswersAQuestionAndFeedbackNeedsATextAndIsSubmitted() {
        val main = startOnTab(com.lanlatra.novel.modules_index.R.id.rb_me)
        main.findViewById<View>(com.lanlatra.novel.modules_index.R.id.ll_row_help).performClick()
        val help = Robolectric.buildActivity(HelpWithFeedbackActivity::class.java, awaitStarted(main)).setup().get()
        val questions = help.findViewById<RecyclerView>(R.id.rv_help)
        awaitMain { (questions.adapter?.itemCount ?: 0) == 3 }
        val question = questions.itemAt(1)
        assertEquals("如何加入书架？", question.findViewById<TextView>(R.id.tv_title).text)
        question.findViewById<View>(R.id.ll_title).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val answer = question.findViewById<TextView>(R.id.tv_content)
        assertEquals(View.VISIBLE, answer.visibility)
        assertEquals("在书籍详情页点击“加入书架”。", answer.text.toString())

        help.findViewById<View>(R.id.tv_feedback).performClick()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, awaitStarted(help)).setup().get()
        val tags = feedback.findViewById<RecyclerView>(R.id.rv_tags)
        awaitMain { (tags.adapter?.itemCount ?: 0) == 3 }
        tags.itemAt(0).performClick()
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("请描述你遇到的问题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        feedback.findViewById<android.widget.EditText>(R.id.et_content).setText("章节加载慢")
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        awaitMain { feedback.isFinishing }
        assertEquals("感谢你的反馈", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}

/** The skin page from the me tab: the choice goes through SkinManager, the me tab follows, and it is kept. */
@RunWith(RobolectricTestRunner::class)
class SkinTest {

    @Test
    fun nightSkinIsAppliedFollowedAndKeptAfterARestart() {
        val main = startOnTab(com.lanlatra.novel.modules_index.R.id.rb_me)
        main.findViewById<View>(com.lanlatra.novel.modules_index.R.id.ll_row_skin).performClick()
        val intent = awaitStarted(main)
        val skins = Robolectric.buildActivity(SkinChangeActivity::class.java, intent).setup()
        skins.get().findViewById<android.widget.RadioGroup>(R.id.rg_skin).check(R.id.rb_night)
        assertEquals("night", SkinManager.getCurrentSkin())
        assertEquals(true, main.findViewById<android.widget.CompoundButton>(com.lanlatra.novel.modules_index.R.id.switch_night_mode).isChecked)

        skins.recreate()
        assertEquals(R.id.rb_night, skins.get().findViewById<android.widget.RadioGroup>(R.id.rg_skin).checkedRadioButtonId)
        SkinManager.init(main)
        assertEquals("night", SkinManager.getCurrentSkin())
        SkinManager.setSkin("light")
    }
}
