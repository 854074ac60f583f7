package com.lanlatra.novel.api.index;

import com.lanlatra.novel.modules.index.bean.RedCountBean;

import d.a.w.b.i_2;

import i.a0.c_2;
import i.a0.e_2;
import i.a0.n;

public interface NotificationApi {

	/**
	 * 获取未读通知数
	 *
	 * @param device   device
	 * @param memberId 用户id
	 */
	@e_2
	@n("notificationunread")
	i_2<RedCountBean> getUnreadCount(@c_2("device") String device, @c_2("memberId") Integer memberId);
}
