package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.sharebean.NovelDetail
import d.a.w.d.e_2

/**
 * showtime 映射
 */
internal object ShowTimeMapper : e_2<BaseResponse<NovelDetail>, BaseResponse<NovelDetail>> {

    override fun apply(t: BaseResponse<NovelDetail>): BaseResponse<NovelDetail> {
        return t.apply {
            data?.showtime = true
        }
    }
}
