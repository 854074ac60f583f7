package com.lanlatra.basic

import android.os.Looper
import com.google.gson.Gson
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.novel.awaitMain
import com.lanlatra.novel.sharebean.ReaderInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
    fun listenersHearChangesOnTheMainThreadUntilRemoved() {
        val values = mutableListOf<Int?>()
        val listener = GlobalCache.ValueListener<User> {
            assertTrue(Looper.getMainLooper().isCurrentThread)
            values.add(it?.id)
        }
        cache.remove(User::class.java)

        cache.addListener(User::class.java, listener)           // called once with the current value
        cache.put(User::class.java, user(3))
        awaitMain { values.size == 2 }
        assertEquals(listOf(null, 3), values)

        cache.removeListener(User::class.java, listener)
        var loggedOut = false
        cache.addListener(User::class.java, { loggedOut = true }, false)
        cache.remove(User::class.java)
        awaitMain { loggedOut }
        assertEquals("a removed listener hears nothing more", listOf(null, 3), values)
    }
}
