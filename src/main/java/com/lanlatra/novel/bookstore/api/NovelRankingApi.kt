/*
 * Retrofit declarations for static ranking and category JSON files, each wrapped in BaseResponse.
 * No query parameters are sent. Channel, gender, category, sort order and page number are all
 * built into the URL path.
 */
package com.lanlatra.novel.bookstore.api

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.bookstore.bean.StaticPageNovelResult
import com.lanlatra.novel.sharebean.SimpleNovelBean

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface NovelRankingApi {

    @GET(value = "ranking/{channelId}/{gender}/finish.json")
    fun getFinishedRanking(
        @Path("channelId") channelId: String,
        @Path("gender") gender: Int
    ): Observable<BaseResponse<List<SimpleNovelBean>>>

    /**
     * sort fills the {order} segment, so cid 12 and page 3 request
     * book/category/{channelId}/12/{order}/3.json.
     */
    @GET("book/category/{channelId}/{cid}/{order}/{page}.json")
    fun getCategoryBooks(
        @Path("channelId") channelId: String,
        @Path("cid") cid: Int,
        @Path("order") sort: String,
        @Path("page") page: Int
    ): Observable<BaseResponse<StaticPageNovelResult>>


    /**
     * Always requests page 1 of the finished listing, and category here is a String rather than an
     * Int id.
     */
    @GET("book/category/{channelId}/{category}/finish/1.json")
    fun getFinishedCategory(
        @Path("channelId") channelId: String, @Path("category") category: String
    ): Observable<BaseResponse<StaticPageNovelResult>>
}
