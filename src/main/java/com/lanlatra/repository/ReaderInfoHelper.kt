package com.lanlatra.repository

import app.timer.DateUtils
import com.lanlatra.novel.sharebean.ReaderInfo

object ReaderInfoHelper {

    /**
     * 记录今日阅读时长
     */
    @JvmStatic
    fun setReadTime(info: ReaderInfo, readTime: Long) {
        info.readTime = readTime
        info.day = DateUtils.getToday()
    }
}
