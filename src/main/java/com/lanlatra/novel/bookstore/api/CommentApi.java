package com.lanlatra.novel.bookstore.api;

import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.novel.modules.bookstore.bean.BookCommentLikeResult;
import com.lanlatra.novel.modules.bookstore.bean.BookCommentReplyResult;
import com.lanlatra.novel.modules.bookstore.bean.BookCommentResult;
import com.lanlatra.novel.modules.bookstore.bean.BookReviewBean;
import com.lanlatra.novel.modules.bookstore.bean.PublishCommentResult;
import com.lanlatra.novel.sharebean.BookComment;
import com.lanlatra.novel.sharebean.UserBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The leading slash in getComments makes Retrofit resolve it from the host root, dropping any path
 * in the base URL. Its path values bind by name, not by argument order: bookId 7, sex "1", pageNo
 * 2 and sortType "hot" give /comment/1/7/hot/2.json. novelreport and novelCommentInfo each serve
 * several calls, told apart by HTTP method. A null commentId or replyId in submitReport leaves
 * that field out.
 */
public interface CommentApi {


    /**
     * 获取用户信息
     *
     * @param userId 用户id
     */
    @GET("memberInfo")
    Observable<BaseResponse<UserBean>> getMemberInfo(@Query("memberId") int userId);

    /**
     * 点赞书评
     *
     * @param commentId 评论id
     * @param likeType  点赞类型
     */
    @FormUrlEncoded
    @POST("likeNovelComment")
    Observable<BaseResponse<BookCommentLikeResult>> likeComment(@Field("commentId") int commentId, @Field("like") int likeType);

    /**
     * 获取 评论回复
     *
     * @param commentId 评论id
     * @param pageIndex 页码
     * @param pageSize  单页大小
     */
    @GET("novelreport")
    Observable<BaseResponse<BookCommentReplyResult>> getCommentReplies(@Query("commentId") int commentId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 发布评论
     *
     * @param bookId       书籍id
     * @param content      评论内容
     * @param accompanying 评分
     */
    @FormUrlEncoded
    @POST("novelCommentInfo")
    Observable<BaseResponse<PublishCommentResult>> publishComment(@Field("bookId") long bookId, @Field("content") String content, @Field("rank") int accompanying);

    /**
     * 获取书评
     *
     * @param bookId   书籍id
     * @param sex      频道id
     * @param pageNo   页码
     * @param sortType 评论排序类型
     */
    @GET("/comment/{channelId}/{book_id}/{sort}/{page}.json")
    Observable<BaseResponse<BookCommentResult>> getComments(@Path("book_id") long bookId, @Path("channelId") String sex, @Path("page") int pageNo, @Path("sort") String sortType);

    /**
     * 举报评论
     *
     * @param commentId 评论id
     * @param replyId   回复id
     * @param content   内容
     */
    @FormUrlEncoded
    @POST("novelreport")
    Observable<BaseResponse<Void>> submitReport(@Field("commentId") Integer commentId, @Field("replyId") Integer replyId, @Field("content") String content);

    /**
     * 获取评论详情
     *
     * @param commentId 评论id
     */
    @GET("novelCommentInfo")
    Observable<BaseResponse<BookComment>> getComment(@Query("commentId") int commentId);

    /**
     * 点赞评论回复
     *
     * @param replyId 回复id
     * @param like    是否喜欢
     */
    @FormUrlEncoded
    @POST("likeNovelCommentReply")
    Observable<BaseResponse<Void>> likeReply(@Field("replyId") int replyId, @Field("like") int like);

    /**
     * 获取用户的评论列表
     *
     * @param memberId  用户id
     * @param pageIndex 页码
     * @param pageSize  单页大小
     */
    @GET("userNovelCommentList")
    Observable<BaseResponse<BookReviewBean>> getUserComments(@Query("memberId") int memberId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 删除回复
     *
     * @param replyId 回复id
     */
    @DELETE("novelCommentReply/{replyId}")
    Observable<BaseResponse<Void>> deleteReply(@Path("replyId") int replyId);

    /**
     * 举报评论
     *
     * @param id       评论或回复id
     * @param typeCode 举报类型
     * @param type     评论或回复
     */
    @FormUrlEncoded
    @POST("reportNovelComment")
    Observable<BaseResponse<Void>> reportComment(@Field("id") int id, @Field("typeCode") int typeCode, @Field("type") int type);

    /**
     * 删除书评
     *
     * @param commentId 评论id
     */
    @DELETE("novelCommentInfo/{commentId}")
    Observable<BaseResponse<Void>> deleteComment(@Path("commentId") int commentId);
}
