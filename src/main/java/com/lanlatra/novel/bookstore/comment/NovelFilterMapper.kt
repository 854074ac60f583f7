/*
 * Narrows a response's novels to those whose categoryId matches a known category tag id. The known
 * tags come from the MmkvStore cache under BOOKS_CATEGORY_ALL_LIST when present. Otherwise the two
 * tag sources are zipped, merged, cached under that key and then used, so later calls skip the tag
 * sources. The response passed in is changed in place and emitted, and the time elapsed since
 * startTime is logged.
 */
package com.lanlatra.novel.bookstore.comment

import android.util.Log
import app.storage.kv.MmkvStore
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.bean.CategoryTagList
import com.lanlatra.novel.sharebean.SimpleNovelBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/**
 * 小说过滤映射
 */
internal class NovelFilterMapper(
    private val startTime: Long,
    private val firstTagSource: Observable<BaseResponse<List<CategoryTag>>>,
    private val secondTagSource: Observable<BaseResponse<List<CategoryTag>>>
) : Function<BaseResponse<List<SimpleNovelBean>>, ObservableSource<out BaseResponse<List<SimpleNovelBean>>>> {

    /**
     * 合并两组分类标签，缓存后按分类过滤小说
     */
    private class CategoryTagsMerger(private val authorOtherBooks: BaseResponse<List<SimpleNovelBean>>) :
        BiFunction<BaseResponse<List<CategoryTag>>, BaseResponse<List<CategoryTag>>, BaseResponse<List<SimpleNovelBean>>> {
        override fun apply(
            t1: BaseResponse<List<CategoryTag>>,
            t2: BaseResponse<List<CategoryTag>>
        ): BaseResponse<List<SimpleNovelBean>> {
            // First-source tags come before second-source tags; only which ids are present matters
            // for the filter below.
            val list = ArrayList<CategoryTag>().apply {
                addAll(t1.data)
                addAll(t2.data)
            }
            // Caching the merged list lets the outer apply take its cached branch next time.
            MmkvStore.put(
                "BOOKS_CATEGORY_ALL_LIST", CategoryTagList(list)
            )
            // t1.data is replaced with the merged list, which is then indexed by id.
            t1.data = list
            return authorOtherBooks.apply {
                val books = t1.data.associateBy { it.id }
                // Novels whose categoryId has no tag are dropped; e.g. tags with ids 1 and 2 keep
                // a novel in category 2 and drop one in category 5.
                data = data.filter {
                    books[it.categoryId] != null
                }
            }
        }
    }

    override fun apply(authorOtherBooks: BaseResponse<List<SimpleNovelBean>>): ObservableSource<out BaseResponse<List<SimpleNovelBean>>> {
        Log.d("TIME-1", "${System.currentTimeMillis() - startTime}")
        val bookCategoryList = MmkvStore.getSerializable<CategoryTagList>("BOOKS_CATEGORY_ALL_LIST")
        // On a cache hit, filtering runs at once and a one-item Observable is returned; on a miss,
        // zip emits only after both tag sources have emitted.
        return if (bookCategoryList != null) {
            val books = bookCategoryList.list.associateBy { it.id }
            authorOtherBooks.apply {
                data = data.filter { books[it.categoryId] != null }
            }.also {
                Log.d("TIME-2", "${System.currentTimeMillis() - startTime}")
            }.run {
                Observable.just(this)
            }
        } else {
            Observable.zip(firstTagSource, secondTagSource, CategoryTagsMerger(authorOtherBooks))
        }
    }
}
