package com.lanlatra.novel.api;

import com.lanlatra.basic.bean.BaseListBean;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.novel.modules.user.bean.FeedbackTag;
import com.lanlatra.novel.modules.user.bean.HelpBean;

import d.a.w.b.i_2;

import i.a0.c_2;
import i.a0.e_2;
import i.a0.f_2;
import i.a0.n;
import i.a0.s;

public interface FeedbackApi {

    @f_2("typelist")
    i_2<BaseResponse<BaseListBean<FeedbackTag>>> getFeedbackTypes(@s("type") int type);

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
    @e_2
    @n("addfeedback")
    i_2<BaseResponse<Void>> addFeedback(@c_2("memberId") int memberId,
                                        @c_2("bookName") String bookName,
                                        @c_2("content") String content,
                                        @c_2("device") String device,
                                        @c_2("mobile") String mobile,
                                        @c_2("types") int types,
                                        @c_2("deviceModel") String deviceModel,
                                        @c_2("sysVersion") String sysVersion,
                                        @c_2("appVersion") String appVersion);

    /**
     * 反馈和帮助列表
     */
    @f_2("feedbacklist")
    i_2<BaseResponse<HelpBean>> getFeedbackList();
}
