/*
 * Retrofit declarations for the device registration and invitation endpoints. Each returns an
 * RxJava Observable of the shared BaseResponse wrapper. Registration posts form-encoded fields,
 * and the two invite calls are plain GETs. The Void payloads carry no data.
 */
package com.lanlatra.novel.bookstore.api

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.sharebean.PopularizeBean

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The paths are relative, so the base URL comes from the Retrofit instance that creates this
 * interface.
 */
interface DeviceRegisterApi {

    /**
     * 注册
     *
     * @param device 设备信息
     * @param invitCode 邀请码
     * @param sign 签名
     */
    @FormUrlEncoded
    @POST("deviceregistration")
    fun registerDevice(
        @Field("device") device: String,
        @Field("invitCode") invitCode: String,
        @Field("sign") sign: String
    ): Observable<BaseResponse<Void>>


    /**
     * 获取邀请信息
     */
    @GET("deviceinvitnumandcode")
    fun getInviteInfo(): Observable<BaseResponse<PopularizeBean>>


    /**
     * 分享邀请
     */
    @GET("deviceinviteshare")
    fun getInviteShare(): Observable<BaseResponse<Void>>

}
