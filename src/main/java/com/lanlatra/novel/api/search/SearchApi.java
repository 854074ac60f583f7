/*
 * Declares the search endpoints: hot searches per channel, keyword search, submitting a find-book
 * request, and the find-book count. Hot searches fill the channel id into
 * book/heat/{channelid}/heat.json, the keyword search uses query parameters, and the find-book
 * request is a form POST. getFindBookCount is parsed into FindBookCountBean directly, with no
 * BaseResponse wrapper.
 */
package com.lanlatra.novel.api.search;

import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.novel.modules.search.bean.FindBookCountBean;
import com.lanlatra.novel.modules.search.bean.HeatFind;
import com.lanlatra.novel.modules.search.bean.QuickSearchBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface SearchApi {

	/**
	 * 获取热搜
	 *
	 * @param fid 频道id
	 */
	@GET("book/heat/{channelid}/heat.json")
	Observable<BaseResponse<List<HeatFind>>> getHeatFinds(@Path("channelid") String fid);

	@GET("novelsearch")
	Observable<BaseResponse<QuickSearchBean>> search(@Query("content") String content, @Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize,
	                                          @Query("type") int type);

	/**
	 * 查书
	 *
	 * @param bookName     bookName
	 * @param content      关键词
	 * @param accompanying 设备
	 */
	@FormUrlEncoded
	@POST("findbook")
	Observable<BaseResponse<Void>> submitFindBook(@Field("bookName") String bookName, @Field("keyword") String content,
	                                       @Field("device") String accompanying);

	/**
	 * 获取查书数量
	 */
	@GET("findbook/count")
	Observable<FindBookCountBean> getFindBookCount();
}
