/*
 * Declares a form-encoded POST for the unread notification count. Its body is parsed straight into
 * RedCountBean, without the BaseResponse wrapper.
 */
package com.lanlatra.novel.api.index;

import com.lanlatra.novel.modules.index.bean.RedCountBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotificationApi {

	/**
	 * 获取未读通知数
	 *
	 * @param device   device
	 * @param memberId 用户id
	 */
	@FormUrlEncoded
	@POST("notificationunread")
	Observable<RedCountBean> getUnreadCount(@Field("device") String device, @Field("memberId") Integer memberId);
}
