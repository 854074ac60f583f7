package com.lanlatra.novel.bookstore.comment

import android.util.Log
import app.storage.kv.MmkvStore
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.mmkv.MmkvValueWrapper
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.bean.CategoryTagList
import com.lanlatra.novel.sharebean.SimpleNovelBean
import d.a.w.b.i_2
import d.a.w.b.l
import d.a.w.d.b_2
import d.a.w.d.e_2

/**
 * 小说过滤映射
 */
internal class NovelFilterMapper(
    private val startTime: Long,
    private val firstTagSource: i_2<BaseResponse<List<CategoryTag>>>,
    private val secondTagSource: i_2<BaseResponse<List<CategoryTag>>>
) : e_2<BaseResponse<List<SimpleNovelBean>>, l<out BaseResponse<List<SimpleNovelBean>>>> {

    /**
     * 合并两组分类标签，缓存后按分类过滤小说
     */
    private class CategoryTagsMerger(private val authorOtherBooks: BaseResponse<List<SimpleNovelBean>>) :
        b_2<BaseResponse<List<CategoryTag>>, BaseResponse<List<CategoryTag>>, BaseResponse<List<SimpleNovelBean>>> {
        override fun a(
            t1: BaseResponse<List<CategoryTag>>,
            t2: BaseResponse<List<CategoryTag>>
        ): BaseResponse<List<SimpleNovelBean>> {
            val list = ArrayList<CategoryTag>().apply {
                addAll(t1.data)
                addAll(t2.data)
            }
            MmkvStore.put(
                "BOOKS_CATEGORY_ALL_LIST", MmkvValueWrapper.wrap(CategoryTagList(list))
            )
            t1.data = list
            return authorOtherBooks.apply {
                val books = t1.data.associateBy { it.id }
                data = data.filter {
                    books[it.categoryId] != null
                }
            }
        }
    }

    override fun apply(authorOtherBooks: BaseResponse<List<SimpleNovelBean>>): l<out BaseResponse<List<SimpleNovelBean>>> {
        Log.d("TIME-1", "${System.currentTimeMillis() - startTime}")
        val bookCategoryList = MmkvStore.getSerializable<CategoryTagList?>("BOOKS_CATEGORY_ALL_LIST")
        return if (bookCategoryList != null) {
            val books = bookCategoryList.list.associateBy { it.id }
            authorOtherBooks.apply {
                data = data.filter { books[it.categoryId] != null }
            }.also {
                Log.d("TIME-2", "${System.currentTimeMillis() - startTime}")
            }.run {
                i_2.a(this)
            }
        } else {
            i_2.a(firstTagSource, secondTagSource, CategoryTagsMerger(authorOtherBooks))
        }
    }
}
