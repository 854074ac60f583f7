package com.lanlatra.novel.api;

import com.lanlatra.basic.bean.BaseListBean;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.basic.bean.User;
import com.lanlatra.basic.annotation.SkipAuth;
import com.lanlatra.novel.modules.user.bean.MessageInfoBean;
import com.lanlatra.novel.modules.user.bean.MessageListBean;
import com.lanlatra.novel.modules.user.bean.ThirdBindBean;
import com.lanlatra.novel.sharebean.UserIndex;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.io.File;

/**
 * 用户接口
 *
 */
public interface UserApi {

    /**
     * 获取验证码
     *
     * @param mobile  手机号
     * @param event   事件
     * @param pkgName 包名
     */
    @FormUrlEncoded
    @POST("sendSmsVerifyCode")
    Observable<BaseResponse<Void>> sendSmsCode(@Field("mobile") String mobile,
                                        @Field("event") String event,
                                        @Field("pkgName") String pkgName);


    /**
     * 密钥一键登录
     */
    @FormUrlEncoded
    @POST("aklogin")
    Observable<BaseResponse<User>> loginByToken(@Field("token") String token,
                                         @Field("device") String device,
                                         @Field("event") String event,
                                         @Field("inviteCode") String inviteCode,
                                         @Field("pkgName") String pkgName);

    /**
     * 手机号验证码登录
     *
     * @param captcha    验证码
     * @param device     设备
     * @param event      事件
     * @param inviteCode 邀请码
     * @param pkgName    包名
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResponse<User>> loginByMobile(@Field("mobile") String mobile,
                                          @Field("captcha") String captcha,
                                          @Field("device") String device,
                                          @Field("event") String event,
                                          @Field("inviteCode") String inviteCode,
                                          @Field("pkgName") String pkgName);

    /**
     * 获取个人相关信息
     */
    @GET("member")
    Observable<BaseResponse<UserIndex>> getMemberInfo();

    /**
     * 获取第三方登录开关信息
     */
    @GET("thirdparameter")
    Observable<BaseResponse<ThirdBindBean>> getThirdBindInfo();

    /**
     * 申请注销
     */
    @POST("logout")
    Observable<BaseResponse<Void>> logout();

    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("notificationindex")
    Observable<BaseResponse<BaseListBean<MessageListBean>>> getNotificationList(@Field("device") String device,
                                                                         @Field("memberId") Integer memberId,
                                                                         @Field("pageIndex") int pageIndex,
                                                                         @Field("pageSize") int pageSize);

    /**
     * 批量标记消息已读
     */
    @FormUrlEncoded
    @POST("notificationmultiread")
    Observable<BaseResponse<Void>> markNotificationsRead(@Field("ids") String ids,
                                                  @Field("device") String device,
                                                  @Field("memberId") Integer memberId);

    /**
     * 删除消息
     */
    @DELETE("notificationmultidelete/{ids}")
    Observable<BaseResponse<Void>> deleteNotifications(@Path("ids") String ids);

    /**
     * 获取消息详情
     */
    @GET("notificationdetail")
    Observable<BaseResponse<MessageInfoBean>> getNotificationDetail(@Query("id") int id,
                                                             @Query("memberId") Integer memberId,
                                                             @Query("device") String device);

    /**
     * 修改用户性别、昵称、头像
     */
    @FormUrlEncoded
    @POST("updateprofile")
    Observable<BaseResponse<Void>> updateProfile(@Field("gender") int gender,
                                          @Field("nickname") String nickname,
                                          @SkipAuth @Field("avatar") File avatar);
}
