package com.lanlatra.novel.ad

import com.lanlatra.basic.bean.BaseResponse
import d.a.w.b.i_2
import i.a0.a_2
import i.a0.n
import okhttp3.RequestBody

interface AdReportApi {

    /**
     * 广告上报API
     */
    @n("adreport")
    fun reportAd(@a_2 body: RequestBody): i_2<BaseResponse<Void>>

}
