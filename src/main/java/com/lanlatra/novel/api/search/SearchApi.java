package com.lanlatra.novel.api.search;

import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.novel.modules.search.bean.FindBookCountBean;
import com.lanlatra.novel.modules.search.bean.HeatFind;
import com.lanlatra.novel.modules.search.bean.QuickSearchBean;

import d.a.w.b.i_2;

import i.a0.c_2;
import i.a0.e_2;
import i.a0.f_2;
import i.a0.n;
import i.a0.r;
import i.a0.s;

import java.util.List;

public interface SearchApi {

	/**
	 * 获取热搜
	 *
	 * @param fid 频道id
	 */
	@f_2("book/heat/{channelid}/heat.json")
	i_2<BaseResponse<List<HeatFind>>> getHeatFinds(@r("channelid") String fid);

	@f_2("novelsearch")
	i_2<BaseResponse<QuickSearchBean>> search(@s("content") String content, @s("pageIndex") Integer pageIndex, @s("pageSize") Integer pageSize,
	                                          @s("type") int type);

	/**
	 * 查书
	 *
	 * @param bookName     bookName
	 * @param content      关键词
	 * @param accompanying 设备
	 */
	@e_2
	@n("findbook")
	i_2<BaseResponse<Void>> submitFindBook(@c_2("bookName") String bookName, @c_2("keyword") String content,
	                                       @c_2("device") String accompanying);

	/**
	 * 获取查书数量
	 */
	@f_2("findbook/count")
	i_2<FindBookCountBean> getFindBookCount();
}
