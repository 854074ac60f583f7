/*
 * Turns a category tag response into a tab list: one fixed entry with a null id and number 1,
 * followed by at most the first two returned tags, numbered from 2.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryTag
import io.reactivex.rxjava3.functions.Function

/**
 * 分类标签映射
 */
internal object CategoryTagMapper : Function<BaseResponse<List<CategoryTag>>, List<FinalCategoryTag>> {
    override fun apply(response: BaseResponse<List<CategoryTag>>): List<FinalCategoryTag> {
        // A null data list becomes empty, so the result then holds only the fixed entry.
        val tags = response.data?.let {
            if (it.size > 2) {
                it.subList(0, 2)
            } else {
                it
            }
        } ?: emptyList()
        return ArrayList<FinalCategoryTag>().apply {
            for (index in tags.indices) {
                tags[index].apply {
                    // Numbering starts at 2 because slot 1 belongs to the entry inserted below;
                    // e.g. tags A, B, C give (null, 1), (A, 2), (B, 3), and C is dropped.
                    add(FinalCategoryTag(id.toString(), name, index + 2))
                }
            }
        }.toMutableList().apply {
            // Inserting at index 0 shifts the mapped tags right, keeping the fixed entry first.
            add(0, FinalCategoryTag(null, "完结好书", 1))
        }
    }

}
