package com.lanlatra.basic

import com.google.gson.Gson
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.novel.sharebean.ReaderInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GlobalCacheTest {

    private val cache get() = GlobalCache.getInstance()

    private fun user(id: Int) = Gson().fromJson("""{"id":$id,"token":"t$id","userInfo":{"nickname":"reader$id"}}""", User::class.java)

    private fun readerInfo(chapters: Int) = ReaderInfo().apply { readChapterCount = chapters }

    @Test
    fun userScopedDataBelongsToTheLoggedInUser() {
        cache.remove(User::class.java)
        cache.put(ReaderInfo::class.java, readerInfo(1))          // before login: no user's data

        cache.put(User::class.java, user(7))
        assertTrue(User.isLogin())
        assertNull("the anonymous data is not the user's", cache.get(ReaderInfo::class.java))
        cache.put(ReaderInfo::class.java, readerInfo(5))

        cache.remove(User::class.java)
        assertEquals("logged out: the anonymous data again", 1, cache.get(ReaderInfo::class.java).readChapterCount)

        cache.put(User::class.java, user(8))
        assertNull("another user sees none of user 7's data", cache.get(ReaderInfo::class.java))
        assertEquals(5, cache.get(ReaderInfo::class.java, "7").readChapterCount)
    }

    @Test
    fun listenersHearChangesUntilRemoved() {
        val values = mutableListOf<Int?>()
        val latch = CountDownLatch(2)
        val listener = GlobalCache.ValueListener<User> { values.add(it?.id); latch.countDown() }
        cache.remove(User::class.java)

        cache.addListener(User::class.java, listener)           // called once with the current value
        cache.put(User::class.java, user(3))
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(null, 3), values)

        cache.removeListener(User::class.java, listener)
        val logout = CountDownLatch(1)
        cache.addListener(User::class.java, { logout.countDown() }, false)
        cache.remove(User::class.java)
        assertTrue(logout.await(5, TimeUnit.SECONDS))
        assertEquals("a removed listener hears nothing more", listOf(null, 3), values)
    }
}
