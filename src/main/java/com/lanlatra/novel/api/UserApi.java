package com.lanlatra.novel.api;

import com.lanlatra.basic.bean.BaseListBean;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.basic.bean.User;
import com.lanlatra.basic.network.FileUpload;
import com.lanlatra.novel.modules.user.bean.MessageInfoBean;
import com.lanlatra.novel.modules.user.bean.MessageListBean;
import com.lanlatra.novel.modules.user.bean.ThirdBindBean;
import com.lanlatra.novel.sharebean.UserIndex;

import d.a.w.b.i_2;

import i.a0.b_2;
import i.a0.c_2;
import i.a0.e_2;
import i.a0.f_2;
import i.a0.n;
import i.a0.r;
import i.a0.s;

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
    @e_2
    @n("sendSmsVerifyCode")
    i_2<BaseResponse<Void>> sendSmsCode(@c_2("mobile") String mobile,
                                        @c_2("event") String event,
                                        @c_2("pkgName") String pkgName);


    /**
     * 密钥一键登录
     */
    @e_2
    @n("aklogin")
    i_2<BaseResponse<User>> loginByToken(@c_2("token") String token,
                                         @c_2("device") String device,
                                         @c_2("event") String event,
                                         @c_2("inviteCode") String inviteCode,
                                         @c_2("pkgName") String pkgName);

    /**
     * 手机号验证码登录
     *
     * @param captcha    验证码
     * @param device     设备
     * @param event      事件
     * @param inviteCode 邀请码
     * @param pkgName    包名
     */
    @e_2
    @n("login")
    i_2<BaseResponse<User>> loginByMobile(@c_2("mobile") String mobile,
                                          @c_2("captcha") String captcha,
                                          @c_2("device") String device,
                                          @c_2("event") String event,
                                          @c_2("inviteCode") String inviteCode,
                                          @c_2("pkgName") String pkgName);

    /**
     * 获取个人相关信息
     */
    @f_2("member")
    i_2<BaseResponse<UserIndex>> getMemberInfo();

    /**
     * 获取第三方登录开关信息
     */
    @f_2("thirdparameter")
    i_2<BaseResponse<ThirdBindBean>> getThirdBindInfo();

    /**
     * 申请注销
     */
    @n("logout")
    i_2<BaseResponse<Void>> logout();

    /**
     * 获取消息列表
     */
    @e_2
    @n("notificationindex")
    i_2<BaseResponse<BaseListBean<MessageListBean>>> getNotificationList(@c_2("device") String device,
                                                                         @c_2("memberId") Integer memberId,
                                                                         @c_2("pageIndex") int pageIndex,
                                                                         @c_2("pageSize") int pageSize);

    /**
     * 批量标记消息已读
     */
    @e_2
    @n("notificationmultiread")
    i_2<BaseResponse<Void>> markNotificationsRead(@c_2("ids") String ids,
                                                  @c_2("device") String device,
                                                  @c_2("memberId") Integer memberId);

    /**
     * 删除消息
     */
    @b_2("notificationmultidelete/{ids}")
    i_2<BaseResponse<Void>> deleteNotifications(@r("ids") String ids);

    /**
     * 获取消息详情
     */
    @f_2("notificationdetail")
    i_2<BaseResponse<MessageInfoBean>> getNotificationDetail(@s("id") int id,
                                                             @s("memberId") Integer memberId,
                                                             @s("device") String device);

    /**
     * 修改用户性别、昵称、头像
     */
    @e_2
    @n("updateprofile")
    i_2<BaseResponse<Void>> updateProfile(@c_2("gender") int gender,
                                          @c_2("nickname") String nickname,
                                          @FileUpload @c_2("avatar") File avatar);
}
