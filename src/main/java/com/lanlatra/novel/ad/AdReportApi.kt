/*
 * Declares a Retrofit endpoint that posts an ad report body to "adreport" and emits an
 * empty-bodied server response.
 */
package com.lanlatra.novel.ad

import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody

interface AdReportApi {

    /**
     * 广告上报API
     */
    @POST("adreport")
    fun reportAd(@Body body: RequestBody): Observable<BaseResponse<Void>>

}
