/*
 * Declares Retrofit endpoints for the home screen: update check, random watch word, channel
 * columns, banners, hot tags, the user's home data and column book lists. Each method returns an
 * RxJava Observable that emits the parsed body, wrapped in BaseResponse. Most paths are templates
 * whose path values are filled in by the caller. getColumnBooks instead takes the whole link
 * through @Url, so the link is resolved against the base URL rather than filling a template.
 */
package com.lanlatra.novel.api.index;

import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.novel.modules.index.bean.BookstoreBanner;
import com.lanlatra.novel.modules.index.bean.GetWordBean;
import com.lanlatra.novel.modules.bookstore.bean.IndexBookStoreHeatTag;
import com.lanlatra.novel.modules.index.bean.UpdateBean;
import com.lanlatra.novel.sharebean.BookStoreColumn;
import com.lanlatra.novel.sharebean.SimpleNovelBean;
import com.lanlatra.novel.sharebean.UserIndex;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;

/**
 * Retrofit builds the implementation from these annotations. Channel and gender values become path
 * segments of .json files, so getBanners("x", 1) requests banner/x/1/all.json.
 */
public interface IndexApi {

    /**
     * 获取随机关注
     *
     * @return 返回结果
     */
    @GET("getRandomWatchWord")
    Observable<BaseResponse<GetWordBean>> getRandomWatchWord();

    /**
     * 检查版本更新
     *
     * @param appType     应用类型
     * @param versionName 版本号
     * @return Result<UpdateBean>
     */
    @GET("checkUpdate")
    Observable<BaseResponse<UpdateBean>> checkUpdate(@Query("system") int appType, @Query("version") String versionName);

    /**
     * 获取首页频道栏目
     *
     * @param appId appId
     */
    @GET("column_index/{appid}.json")
    Observable<BaseResponse<BookStoreColumn>> getColumnIndex(@Path("appid") String appId);

    /**
     * 获取 banner
     *
     * @param appid  频道id
     * @param gender 性别
     * @return 返回结果
     */
    @GET("banner/{appid}/{gender}/all.json")
    Observable<BaseResponse<List<BookstoreBanner>>> getBanners(@Path("appid") String appid, @Path("gender") int gender);

    /**
     * 获取用户首页信息
     *
     * @return 用户首页信息
     */
    @GET("member")
    Observable<BaseResponse<UserIndex>> getUserIndex();

    /**
     * 获取热门分类
     *
     * @param appid 频道名
     */
    @GET("tag/{appid}.json")
    Observable<BaseResponse<List<IndexBookStoreHeatTag>>> getHeatTags(@Path("appid") String appid);

    /**
     * 获取栏目书籍
     *
     * @param link link
     */
    @GET
    Observable<BaseResponse<List<SimpleNovelBean>>> getColumnBooks(@Url String link);
}
