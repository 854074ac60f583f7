/*
 * Adds up reading counters when the user object changes, and records which reading-time milestones
 * have been reached when the user index changes. init registers two listeners on the global cache.
 * On each non-null User, UserInfoMerger folds the ReaderInfo stored under a null key into the
 * regular ReaderInfo entry and then drops the null-keyed entry. On each non-null UserIndex,
 * applyReadingTime compares its minute count with the cached read time and flags unrecorded
 * milestones in AppConfig, writing the config back only when a flag was added.
 */
package com.lanlatra.novel.user

import app.analytics.Analytics
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalCache as Global
import com.lanlatra.basic.loading.Module
import com.lanlatra.novel.sharebean.ReaderInfo
import com.lanlatra.novel.sharebean.UserIndex
import com.lanlatra.push.PushManager
import com.lanlatra.repository.ReaderInfoHelper
import com.lanlatra.repository.bean.AppConfig

class UserModule : Module() {

    /**
     * Minute value last processed by applyReadingTime; 0 means none yet, and a repeat of the same
     * nonzero value is skipped.
     */
    private var lastCheckedMinutes = 0

    private class UserInfoMerger(private val cache: Global) : Global.ValueListener<User> {

        override fun onChanged(user: User?) {
            if (user != null) {
                cache[ReaderInfo::class.java, null]?.let {
                    // With no regular entry yet, a fresh ReaderInfo takes the values, so 3
                    // chapters counted under the null key become 3 in the new entry.
                    val oldReaderInfo = cache[ReaderInfo::class.java] ?: ReaderInfo()

                    oldReaderInfo.readChapterCount = oldReaderInfo.readChapterCount + it.readChapterCount
                    ReaderInfoHelper.setReadTime(oldReaderInfo, oldReaderInfo.readTime + it.readTime)
                    oldReaderInfo.readBookCount = oldReaderInfo.readBookCount + it.readBookCount

                    cache.put(ReaderInfo::class.java, oldReaderInfo)
                    cache.remove(ReaderInfo::class.java, null)
                }
            }
        }
    }

    override fun init() = with(Analytics) {
        init()
        val globalCache = Global.getInstance()
        // 将登陆前,未经服务器校验的数字持久化
        globalCache.addListener(User::class.java, UserInfoMerger(globalCache), false)
        globalCache.addListener(UserIndex::class.java, object : Global.ValueListener<UserIndex> {
            override fun onChanged(value: UserIndex?) {
                value?.run { applyReadingTime(readTimeMinutes) }
            }
        })
    }

    override fun release() {
        super.release()
        PushManager.release()
    }

    override fun getName(): String = "user"

    /**
     * 用户阅读时长
     */
    private fun applyReadingTime(minutes: Int) {
        if (lastCheckedMinutes == 0 || lastCheckedMinutes != minutes) {
            val readerInfo = Global.getInstance().get(ReaderInfo::class.java)
            // Minutes become milliseconds, for example 30 becomes 1,800,000, and are compared with
            // readTime, taken as 0 when no ReaderInfo is cached.
            val readTimeLimit = minutes * 60 * 1000
            // 阅读时长未达标
            if (readTimeLimit > readerInfo?.readTime ?: 0L) {
                // lastCheckedMinutes is only updated while the limit is not met, so once the read
                // time reaches it the same minute value is examined again on the next change.
                lastCheckedMinutes = minutes
                var isModify = false
                val config = AppConfig.getAppConfig()
                config.readTimeMap?.run {
                    var accMinutes = 0
                    // Keys are summed in map order, and each key whose running total is within
                    // minutes gets a false record if it has none; keys 10, 20, 30 with minutes 35
                    // give totals 10, 30, 60, so keys 10 and 20 are recorded.
                    keys.forEach {
                        accMinutes += it
                        if (minutes >= accMinutes) {
                            val recorded = config.hasReadTimeRecord(it)
                            if (!recorded) {
                                config.addReadTimeRecord(it, false)
                                isModify = true
                            }
                        }
                    }
                }
                if (isModify) {
                    Global.getInstance().put(AppConfig::class.java, config)
                }
            }
        }
    }
}
