/*
 * Retrofit endpoint declarations for user feedback: fetching the feedback categories, submitting
 * one feedback entry as a form-encoded POST, and loading the combined feedback and help list. Each
 * call returns an RxJava Observable that wraps the shared response envelope, so nothing is sent
 * until a caller subscribes.
 */
package com.lanlatra.novel.api;

import com.lanlatra.basic.bean.BaseListBean;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.novel.modules.user.bean.FeedbackTag;
import com.lanlatra.novel.modules.user.bean.HelpBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedbackApi {

    /**
     * The path is relative and resolves against the base URL of the Retrofit instance that builds
     * this interface. type is sent as a query parameter, and the categories come back inside a
     * list wrapper.
     */
    @GET("typelist")
    Observable<BaseResponse<BaseListBean<FeedbackTag>>> getFeedbackTypes(@Query("type") int type);

    /**
     * 提交反馈
     *
     * @param bookName      书名
     * @param content       反馈内容
     * @param device        设备
     * @param mobile        手机号
     * @param types         反馈类型
     * @param deviceModel   机型
     * @param sysVersion    系统版本
     * @param appVersion    APP版本
     */
    @FormUrlEncoded
    @POST("addfeedback")
    Observable<BaseResponse<Void>> addFeedback(@Field("memberId") int memberId,
                                        @Field("bookName") String bookName,
                                        @Field("content") String content,
                                        @Field("device") String device,
                                        @Field("mobile") String mobile,
                                        @Field("types") int types,
                                        @Field("deviceModel") String deviceModel,
                                        @Field("sysVersion") String sysVersion,
                                        @Field("appVersion") String appVersion);

    /**
     * 反馈和帮助列表
     */
    @GET("feedbacklist")
    Observable<BaseResponse<HelpBean>> getFeedbackList();
}
