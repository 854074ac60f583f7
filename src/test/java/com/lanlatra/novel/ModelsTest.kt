package com.lanlatra.novel

import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.error.ResponseException
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.novel.bookstore.comment.BookCommentRepository
import com.lanlatra.novel.bookstore.comment.BookstoreRepository
import com.lanlatra.novel.feedback.FeedbackRepository
import com.lanlatra.novel.feedback.LoginModel
import com.lanlatra.novel.feedback.MessageRepository
import com.lanlatra.novel.feedback.ProfileRemoteApi
import com.lanlatra.novel.index.bookstore.BookstoreModelImpl
import com.lanlatra.novel.modules.bookstore.bean.BookCommentResult
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.search.bean.QuickSearchBean
import com.lanlatra.novel.modules.user.bean.FeedbackTag
import com.lanlatra.novel.modules.user.bean.MessageListBean
import com.lanlatra.novel.reader.model.ReadModelImpl
import com.lanlatra.novel.search.find.SearchModelImpl
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.NovelDetailWithChapters
import com.lanlatra.novel.sharebean.UserIndex
import com.lanlatra.novel.sharebean.reader.ChapterInfoBean
import com.lanlatra.novel.sharebean.reader.TxtChapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelsTest {

    @Before
    fun logout() {
        TestServer.server
        GlobalCache.getInstance().remove(User::class.java)
    }

    private fun login(mobile: String): User {
        val model = LoginModel()
        receive<BaseResponse<Void>> { model.bindAccount(mobile, "login", it) }
        val user = receive<BaseResponse<User>> { model.login(mobile, TestServer.server.smsCodeFor(mobile), it) }.value!!.data
        GlobalCache.getInstance().put(User::class.java, user)
        return user
    }

    @Test
    fun bookstoreModelsLoadTheStoreAndSurfaceAMissingBook() {
        val store = receive<BookstoreBean> { BookstoreModelImpl().loadBookstore(1, it) }.value!!
        assertEquals(2, store.banners!!.size)
        assertTrue(store.heatNovel!!.isNotEmpty() && store.heatNovel!!.all { it.categoryId in 11..13 })

        val detail = receive<BaseResponse<NovelDetail>> {
            BookstoreRepository().fetchNovelDetail(1001, null, "test", false, it)
        }.value!!.data
        assertEquals("星河剑尊", detail.title)

        val missing = receive<BaseResponse<NovelDetail>> { BookstoreRepository().fetchNovelDetail(9999, null, "test", false, it) }
        assertNotNull("a book the server does not have is an error", missing.error)
    }

    @Test
    fun loginGivesATokenThatLaterCallsCarry() {
        val model = LoginModel()
        receive<BaseResponse<Void>> { model.bindAccount("13900000009", "login", it) }
        val wrong = receive<BaseResponse<User>> { model.login("13900000009", "wrong", it) }
        assertTrue(wrong.error is ResponseException)
        assertEquals("验证码错误", wrong.error!!.message)

        val refused = receive<BaseResponse<UserIndex>> { ProfileRemoteApi().fetchUserInfo(it, true) }
        assertEquals("请先登录", refused.error!!.message)

        val user = login("13900000009")
        assertNotNull(user.token)
        assertNotNull(receive<BaseResponse<UserIndex>> { ProfileRemoteApi().fetchUserInfo(it, true) }.value)

        val messages = MessageRepository()
        val first = receive<BaseResponse<List<MessageListBean>>> { messages.getMessageList(1, 20, it) }.value!!.data
        assertEquals(0, first[0].readStatus)
        receive<BaseResponse<Void>> { messages.markMessagesRead(first[0].id.toString(), false, it) }
        assertEquals(1, receive<BaseResponse<List<MessageListBean>>> { messages.getMessageList(1, 20, it) }.value!!.data[0].readStatus)
    }

    @Test
    fun commentsArePostedListedAndLikedByTheLoggedInUser() {
        val comments = BookCommentRepository()
        val anonymous = receive<BaseResponse<Void>> { comments.submitBookScore(1002, "好书", 9f, it) }
        assertTrue(anonymous.error is ResponseException)

        login("13900000010")
        assertNull(receive<BaseResponse<Void>> { comments.submitBookScore(1002, "好书", 9f, it) }.error)
        val listed = receive<BaseResponse<BookCommentResult>> { comments.getBookComments(1002, 1, 10, "new", false, it) }.value!!.data
        val mine = listed.list!!.single()
        assertEquals("好书", mine.content)

        receive<BaseResponse<Void>> { comments.reportComment(mine.id, 1, it) }
        val detail = receive<BaseResponse<com.lanlatra.novel.sharebean.BookComment>> { comments.getCommentDetail(mine.id, it) }.value!!.data
        assertEquals(1, detail.likeCount)
    }

    @Test
    fun searchFiltersByTheKeyword() {
        val result = receive<BaseResponse<QuickSearchBean>> { SearchModelImpl().quickSearch("剑", false, 1, 20, 0, it) }.value!!.data
        assertEquals(listOf("星河剑尊"), result.list!!.map { it.bookName.toString() })

        val tags = receive<BaseResponse<BaseListBean<FeedbackTag>>> { FeedbackRepository().getFeedbackTags(it) }.value!!.data
        assertEquals(3, tags.list.size)
    }

    @Test
    fun readerModelGetsTheBookItsChaptersAndTheirText() {
        val reader = ReadModelImpl()
        val book = receive<NovelDetailWithChapters> { reader.bookDetail("1001", it) }.value!!
        assertEquals(3, book.chapters.size)

        val first = TxtChapter().apply { id = book.chapters[0].id; title = book.chapters[0].title; link = book.chapters[0].link }
        val text = receive<ChapterInfoBean> { reader.updateChapterContent("1001", listOf(first), it) }.value!!
        assertTrue(text.content.contains("这是《星河剑尊》第1章的正文"))
        assertTrue("no markup is left", !text.content.contains("<p>"))

        assertNotNull(receive<NovelDetailWithChapters> { reader.bookDetail("9999", it) }.error)
    }
}
