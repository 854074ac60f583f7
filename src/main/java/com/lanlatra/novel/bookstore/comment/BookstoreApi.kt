/*
 * Declares the bookstore data requests in callback style: each method takes its query arguments
 * and an RxJava Observer as the last parameter instead of returning a value, so results reach the
 * caller through that observer. Most results come wrapped in BaseResponse; only
 * fetchCollectionBook and fetchFinalCategoryNovels hand over the data unwrapped.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.bookstore.bean.BookstoreColumnPageData
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.modules.bookstore.bean.IndexBookStoreHeatTag
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import io.reactivex.rxjava3.core.Observer

interface BookstoreApi {

    fun fetchCollectionBook(callback: Observer<CollBookBean>)

    /**
     * Paged with an explicit page size, unlike fetchBookList, which takes only a page number.
     */
    fun fetchBookListByPage(
        pageSize: Int,
        page: Int,
        callback: Observer<BaseResponse<List<SimpleNovelBean>>>
    )

    fun fetchFinalCategoryNovels(
        categoryId: Int,
        callback: Observer<List<FinalCategoryNovel>>
    )

    /**
     * One of two column-page calls: this one keys by an Int tag id plus a timestamp, while
     * fetchColumnPage takes the tag id as a String with a page index; both yield
     * BookstoreColumnPageData.
     */
    fun fetchColumnPageByIndex(
        tagId: Int,
        timestamp: Int,
        callback: Observer<BaseResponse<BookstoreColumnPageData>>
    )

    fun fetchHeatTags(
        tagType: Int,
        callback: Observer<BaseResponse<List<IndexBookStoreHeatTag>>>
    )

    fun fetchRankBooks(
        categoryId: Int,
        subRankId: String,
        pageSize: Int,
        page: Int,
        callback: Observer<BaseResponse<List<SimpleNovelBean>>>
    )

    fun fetchBooksByName(
        name: String,
        callback: Observer<BaseResponse<List<SimpleNovelBean>>>
    )

    fun fetchAuthorBooks(
        name: String,
        excludeBookId: Long,
        callback: Observer<BaseResponse<List<SimpleNovelBean>>>
    )

    fun fetchColumnPage(
        tagId: String,
        pageIndex: Int,
        callback: Observer<BaseResponse<BookstoreColumnPageData>>
    )

    /**
     * categoryId is nullable here, unlike the other category-keyed calls, so callers may pass
     * null.
     */
    fun fetchCategoryTags(categoryId: Int?, callback: Observer<BaseResponse<List<CategoryTag>>>)

    /**
     * novelCover is optional, while zoneName and showTime are always required.
     */
    fun fetchNovelDetail(novelId: Long, novelCover: Int?, zoneName: String, showTime: Boolean, callback: Observer<BaseResponse<NovelDetail>>)

    fun fetchBookList(categoryId: Int, finalCategoryId: String, orderType: Int, pageNum: Int, callback: Observer<BaseResponse<List<SimpleNovelBean>>>)
}
