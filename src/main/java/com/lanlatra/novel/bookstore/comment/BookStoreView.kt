package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.mvp.LoadingView
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.modules.bookstore.bean.IndexBookStoreHeatTag
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.sharebean.reader.CollBookBean

/**
 * 书城各页的视图，每页只实现用到的几项
 */
interface BookStoreView : LoadingView {
    fun showNovelPageWithFlags(novels: List<SimpleNovelBean>?, success: Boolean, finishShowMore: Boolean) {}

    fun showSimilarNovels(novels: List<SimpleNovelBean>?, success: Boolean) {}

    fun showCategoryNovels(finalCategoryNovels: List<FinalCategoryNovel>) {}

    fun showNovelDetail(novelDetail: NovelDetail) {}

    fun showItems(items: MutableList<Any>) {}

    fun showRankNovels(novels: List<SimpleNovelBean>) {}

    fun onRankNovelsFinished() {}

    fun onNovelDetailFailed() {}

    fun showCollBook(book: CollBookBean) {}

    fun showPopularNovelPage(novels: List<SimpleNovelBean>?, success: Boolean) {}

    fun showNovelListPage(data: List<SimpleNovelBean>?, isFinal: Boolean) {}

    fun showCategoryTags(tags: List<CategoryTag>) {}

    fun showHeatTags(tags: List<IndexBookStoreHeatTag>) {}
}
