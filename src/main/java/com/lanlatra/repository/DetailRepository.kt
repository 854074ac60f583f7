package com.lanlatra.repository

import com.lanlatra.basic.util.ExtendedPreferences
import com.lanlatra.novel.sharebean.ChaptersResult
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.NovelDetailWithChapters
import com.tencent.mmkv.MMKV

/**
 * 书籍详情与目录的本地缓存（按书籍 id 存放，最多 100 本）
 */
object DetailRepository {

    @JvmStatic
    fun getPreferences(): ExtendedPreferences = ExtendedPreferences.wrap(MMKV.mmkvWithID("novel_detail"), 100)

    /**
     * 书籍 zip 的解析结果 [detail.json, chapter.json]：合成并写入缓存
     */
    @JvmStatic
    fun parseDetail(preferences: ExtendedPreferences, entries: Array<out Any?>): NovelDetailWithChapters {
        val detail = entries[0] as NovelDetail
        val chapters = (entries[1] as? ChaptersResult)?.chapters ?: emptyList()
        detail.chapters = chapters
        return NovelDetailWithChapters(detail, chapters).also {
            preferences.putParcelable(detail.id.toString(), it)
        }
    }
}
