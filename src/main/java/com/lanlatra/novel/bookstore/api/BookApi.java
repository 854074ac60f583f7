/*
 * Declares the bookstore endpoints: related books, the book zip download, books by author, tag,
 * ranking and new-book listings, category and hot tags, column pages and the bookshelf-state POST.
 * Almost all are GETs of static-looking .json paths built from channel, gender, id and page
 * segments. getColumnPage takes a whole URL. downloadBookZip carries ZipEntry annotations that
 * pair detail.json with NovelDetail and chapter.json with ChaptersResult, with baseResult set to
 * false on the chapter entry. Its result is an Object array rather than a single bean.
 * postBookshelfState declares its payload as a BaseResponse nested inside another BaseResponse.
 */
package com.lanlatra.novel.bookstore.api;

import app.network.ZipEntries;
import app.network.ZipEntry;

import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.novel.modules.bookstore.bean.BookstoreColumnPageData;
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag;
import com.lanlatra.novel.modules.bookstore.bean.IndexBookStoreHeatTag;
import com.lanlatra.novel.modules.bookstore.bean.StaticPageNovelResult;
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
import retrofit2.http.Url;

import java.util.List;

public interface BookApi {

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
    @ZipEntries(value = {
            @ZipEntry(path = "detail.json", type = NovelDetail.class),
            @ZipEntry(path = "chapter.json", type = ChaptersResult.class, baseResult = false),

    })
    @Headers("Content-Type: application/zip")
    @GET("book/zip/{sub_path}/{zipname}.zip")
    Observable<Object[]> downloadBookZip(@Path("sub_path") long bookId, @Path("zipname") long bookId2);

    /**
     * 根据作者获取书籍
     *
     * @param author 作者
     */
    @GET("book/author/{author}.json")
    Observable<BaseResponse<List<SimpleNovelBean>>> getBooksByAuthor(@Path("author") String author);

    /**
     * 根据标签获取书籍
     *
     * @param channelId 频道id
     * @param tagId     tagId
     * @param pageNo    页码
     */
    @GET("book/tag/{channelId}/{tagId}/{page}.json")
    Observable<BaseResponse<StaticPageNovelResult>> getBooksByTag(@Path("channelId") String channelId, @Path("tagId") int tagId, @Path("page") int pageNo);

    /**
     * 获取排行榜列表
     *
     * @param channelId 频道id
     * @param sex       性别
     * @param rankType  排行榜类型
     */
    @GET("ranking/{channelId}/{gender}/{order}.json")
    Observable<BaseResponse<List<SimpleNovelBean>>> getRanking(@Path("channelId") String channelId, @Path("gender") int sex, @Path("order") String rankType);

    /**
     * 设置书架状态
     *
     * @param from   入口
     * @param bookId 书籍id
     */
    @FormUrlEncoded
    @POST("bookshelfuserstate")
    Observable<BaseResponse<BaseResponse<Void>>> postBookshelfState(@Field("from") String from, @Field("bookId") long bookId);

    /**
     * 获取书城分类
     *
     * @param channelId channelId
     * @param sex       sex
     * @param ext       文件名后缀
     */
    @GET("category/{channelId}/{gender}/all{ext}.json")
    Observable<BaseResponse<List<CategoryTag>>> getCategoryTags(@Path("channelId") String channelId, @Path("gender") Integer sex, @Path("ext") String ext);

    /**
     * Requests tag/{appid}/{gender}.json. IndexApi.getHeatTags sends only appid, while this one
     * adds gender, passed as a String segment.
     */
    @GET("tag/{appid}/{gender}.json")
    Observable<BaseResponse<List<IndexBookStoreHeatTag>>> getHeatTags(@Path("appid") String appid, @Path("gender") String gender);

    /**
     * 获取栏目分页数据
     *
     * @param pageUrl pageUrl
     */
    @GET
    Observable<BaseResponse<BookstoreColumnPageData>> getColumnPage(@Url String pageUrl);

    /**
     * 获取新书
     *
     * @param channelId channelId
     * @param sex       sex
     * @param pageNo    pageNo
     */
    @GET("book/new/{channelId}/{gender}/{page}.json")
    Observable<BaseResponse<BookstoreColumnPageData>> getNewBooks(@Path("channelId") String channelId, @Path("gender") int sex, @Path("page") int pageNo);

}
