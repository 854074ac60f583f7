package com.lanlatra.novel.modules.index.bean

import com.lanlatra.basic.util.random
import com.lanlatra.novel.sharebean.SimpleNovelBean

/**
 * 书城首页一个频道的数据：轮播、推荐、热门、新书、经典
 */
class BookstoreBean {
    var banners: MutableList<BookstoreBanner>? = null
    var recommendsNovel: MutableList<SimpleNovelBean>? = null
    var heatNovel: MutableList<SimpleNovelBean>? = null
    var newNovel: MutableList<SimpleNovelBean>? = null
    var classicNovel: MutableList<SimpleNovelBean>? = null

    private val createTime = System.currentTimeMillis()

    /**
     * 缓存 10 分钟内有效
     */
    fun isValid(): Boolean = !isEmpty() && System.currentTimeMillis() - createTime < 10 * 60 * 1000L

    fun isEmpty(): Boolean =
        recommendsNovel.isNullOrEmpty() && heatNovel.isNullOrEmpty() && newNovel.isNullOrEmpty() && classicNovel.isNullOrEmpty()

    /**
     * 从各栏目中随机选出要展示的书：热门 8 本、新书 6 本、经典 5 本
     */
    val random: BookstoreBean
        get() = BookstoreBean().also {
            it.banners = banners
            it.recommendsNovel = recommendsNovel
            it.heatNovel = heatNovel?.random(8)?.toMutableList()
            it.newNovel = newNovel?.random(6)?.toMutableList()
            it.classicNovel = classicNovel?.random(5)?.toMutableList()
        }
}
