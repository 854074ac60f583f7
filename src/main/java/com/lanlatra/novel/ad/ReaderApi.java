package com.lanlatra.novel.ad;

import app.network.ZipEntries;
import app.network.ZipEntry;

import com.lanlatra.basic.bean.BaseListBean;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.novel.modules.reader.bean.CorrectTag;
import com.lanlatra.novel.modules.reader.bean.Font;
import com.lanlatra.novel.sharebean.ChaptersResult;
import com.lanlatra.novel.sharebean.NovelDetail;
import com.lanlatra.novel.sharebean.SimpleNovelBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;

public interface ReaderApi {

	/**
	 * 获取在线字体
	 */
	@GET("font")
	Observable<BaseResponse<List<Font.OnlineFont>>> getOnlineFonts();

	/**
	 * 获取纠错类型列表
	 *
	 * @param type 类型
	 */
	@GET("typelist")
	Observable<BaseResponse<BaseListBean<CorrectTag>>> getCorrectTags(@Query("type") int type);

	/**
	 * 提交智能纠错
	 *
	 * @param userId      用户id
	 * @param phoneNumber 电话号码
	 * @param typeId      类型
	 * @param system      设备
	 * @param bookId      书籍id
	 * @param bookName    书籍名
	 * @param deviceModel 机型
	 * @param version     系统版本号
	 * @param versionCode 应用版本号
	 * @param chapterId   章节Id
	 * @param chapterName 章节名
	 * @param content     内容
	 */
	@FormUrlEncoded
	@POST("addchaptercorrect")
	Observable<BaseResponse<Void>> submitCorrection(@Field("memberId") int userId, @Field("mobile") String phoneNumber,
											 @Field("types") int typeId, @Field("device") String system, @Field("bookId") Long bookId,
											 @Field("bookName") String bookName, @Field("deviceModel") String deviceModel,
											 @Field("sysVersion") String version, @Field("appVersion") String versionCode,
											 @Field("chapterId") Long chapterId, @Field("chapterName") String chapterName, @Field("content") String content);

	/**
	 * 获取相关书单
	 *
	 * @param bookId 分类id
	 */
	@GET("book/relationread/{categoryId}.json")
	Observable<BaseResponse<List<SimpleNovelBean>>> getRelatedBooks(@Path("categoryId") long bookId);

	/**
	 * 下载   书籍压缩包
	 */
	@ZipEntries({
			// Both path segments are separate longs, so passing 123 and 123 requests
			// book/zip/123/123.zip. Only the chapter.json entry sets baseResult to false.
			@ZipEntry(path = "detail.json", type = NovelDetail.class),
			@ZipEntry(path = "chapter.json", type = ChaptersResult.class, baseResult = false),

	})
	@Headers("Content-Type: application/zip")
	@GET("book/zip/{sub_path}/{zipname}.zip")
	Observable<Object[]> downloadBookZip(@Path("sub_path") long bookId, @Path("zipname") long bookId2);

	/**
	 * 获取指定地址的内容
	 *
	 * @param url 地址
	 */
	@GET
	Observable<String> getPageContent(@Url String url);

	/**
	 * 记录浏览记录
	 *
	 * @param from   设备
	 * @param bookId 书籍id
	 */
	@FormUrlEncoded
	@POST("novelview")
	Observable<BaseResponse<Void>> recordView(@Field("device") String from, @Field("bookId") long bookId);
}
