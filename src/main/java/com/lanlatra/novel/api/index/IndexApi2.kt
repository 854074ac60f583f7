/*
 * Declares the Retrofit endpoints for device registration and the invite and promotion feature.
 * Each method returns a cold RxJava Observable of a BaseResponse, so no request is sent until
 * something subscribes. Only registration posts a form body; the rest are GET requests, and paging
 * goes in query parameters.
 */
package com.lanlatra.novel.api.index

import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.index.bean.FreeAdTime
import com.lanlatra.novel.modules.index.bean.PopularUser
import com.lanlatra.novel.sharebean.PopularizeBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IndexApi2 {

    @FormUrlEncoded
    @POST("deviceregistration")
    fun registerDevice(
        @Field("device") deviceId: String,
        @Field("invitCode") code: String,
        @Field("sign") sign: String,
    ): Observable<BaseResponse<Void>>

    /**
     * 免广告时间
     */
    @GET("deviceinvitetime")
    fun getFreeAdTime(): Observable<BaseResponse<FreeAdTime>>

    /**
     * 获取推广
     */
    @GET("deviceinvitnumandcode")
    fun getPopularizeInfo(): Observable<BaseResponse<PopularizeBean>>

    /**
     * 分页查询我的邀请用户列表
     */
    @GET("devicemyinviteuserlist")
    fun getPopularUsers(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<BaseListBean<PopularUser>>>

    /**
     * 分享上报统计接口
     */
    @GET("deviceinviteshare")
    fun reportInviteShare(): Observable<BaseResponse<Void>>
}
