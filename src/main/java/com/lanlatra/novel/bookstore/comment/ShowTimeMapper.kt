/*
 * Sets showtime to true on the response's novel detail and returns the same response object,
 * changed in place; a null data leaves it untouched.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.sharebean.NovelDetail
import io.reactivex.rxjava3.functions.Function

/**
 * showtime 映射
 */
internal object ShowTimeMapper : Function<BaseResponse<NovelDetail>, BaseResponse<NovelDetail>> {

    override fun apply(t: BaseResponse<NovelDetail>): BaseResponse<NovelDetail> {
        return t.apply {
            data?.showtime = true
        }
    }
}
