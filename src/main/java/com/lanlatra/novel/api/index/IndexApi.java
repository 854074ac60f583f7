package com.lanlatra.novel.api.index;

import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.novel.modules.index.bean.BookstoreBanner;
import com.lanlatra.novel.modules.index.bean.GetWordBean;
import com.lanlatra.novel.modules.index.bean.IndexBookStoreHeatTag;
import com.lanlatra.novel.modules.index.bean.UpdateBean;
import com.lanlatra.novel.sharebean.BookStoreColumn;
import com.lanlatra.novel.sharebean.SimpleNovelBean;
import com.lanlatra.novel.sharebean.UserIndex;

import d.a.w.b.i_2;

import i.a0.f_2;
import i.a0.r;
import i.a0.s;
import i.a0.w;

import java.util.List;

public interface IndexApi {

    /**
     * 获取随机关注
     *
     * @return 返回结果
     */
    @f_2("getRandomWatchWord")
    i_2<BaseResponse<GetWordBean>> getRandomWatchWord();

    /**
     * 检查版本更新
     *
     * @param appType     应用类型
     * @param versionName 版本号
     * @return Result<UpdateBean>
     */
    @f_2("checkUpdate")
    i_2<BaseResponse<UpdateBean>> checkUpdate(@s("system") int appType, @s("version") String versionName);

    /**
     * 获取首页频道栏目
     *
     * @param appId appId
     */
    @f_2("column_index/{appid}.json")
    i_2<BaseResponse<BookStoreColumn>> getColumnIndex(@r("appid") String appId);

    /**
     * 获取 banner
     *
     * @param appid  频道id
     * @param gender 性别
     * @return 返回结果
     */
    @f_2("banner/{appid}/{gender}/all.json")
    i_2<BaseResponse<List<BookstoreBanner>>> getBanners(@r("appid") String appid, @r("gender") int gender);

    /**
     * 获取用户首页信息
     *
     * @return 用户首页信息
     */
    @f_2("member")
    i_2<BaseResponse<UserIndex>> getUserIndex();

    /**
     * 获取热门分类
     *
     * @param appid 频道名
     */
    @f_2("tag/{appid}.json")
    i_2<BaseResponse<List<IndexBookStoreHeatTag>>> getHeatTags(@r("appid") String appid);

    /**
     * 获取栏目书籍
     *
     * @param link link
     */
    @f_2
    i_2<BaseResponse<List<SimpleNovelBean>>> getColumnBooks(@w String link);
}
