package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.bookstore.bean.BookstoreColumnPageData
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.modules.bookstore.bean.IndexBookStoreHeatTag
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import d.a.w.b.n

interface BookstoreApi {

    fun fetchCollectionBook(callback: n<CollBookBean>)

    fun fetchBookListByPage(
        pageSize: Int,
        page: Int,
        callback: n<BaseResponse<List<SimpleNovelBean>>>
    )

    fun fetchFinalCategoryNovels(
        categoryId: Int,
        callback: n<List<FinalCategoryNovel>>
    )

    fun fetchColumnPageByIndex(
        tagId: Int,
        timestamp: Int,
        callback: n<BaseResponse<BookstoreColumnPageData>>
    )

    fun fetchHeatTags(
        tagType: Int,
        callback: n<BaseResponse<List<IndexBookStoreHeatTag>>>
    )

    fun fetchRankBooks(
        categoryId: Int,
        subRankId: String,
        pageSize: Int,
        page: Int,
        callback: n<BaseResponse<List<SimpleNovelBean>>>
    )

    fun fetchBooksByName(
        name: String,
        callback: n<BaseResponse<List<SimpleNovelBean>>>
    )

    fun fetchAuthorBooks(
        name: String,
        excludeBookId: Long,
        callback: n<BaseResponse<List<SimpleNovelBean>>>
    )

    fun fetchColumnPage(
        tagId: String,
        pageIndex: Int,
        callback: n<BaseResponse<BookstoreColumnPageData>>
    )

    fun fetchCategoryTags(categoryId: Int?, callback: n<BaseResponse<List<CategoryTag>>>)

    fun fetchNovelDetail(novelId: Long, novelCover: Int?, zoneName: String, showTime: Boolean, callback: n<BaseResponse<NovelDetail>>)

    fun fetchBookList(categoryId: Int, finalCategoryId: String, orderType: Int, pageNum: Int, callback: n<BaseResponse<List<SimpleNovelBean>>>)
}
