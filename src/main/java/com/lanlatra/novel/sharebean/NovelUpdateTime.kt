package com.lanlatra.novel.sharebean

import com.lanlatra.basic.bean.JsonParcelable

/**
 * 书籍详情上次更新的时间（毫秒）
 */
class NovelUpdateTime(var time: Long = 0) : JsonParcelable() {
    companion object {
        @JvmField
        val CREATOR = creator<NovelUpdateTime>()
    }
}
