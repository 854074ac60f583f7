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

import d.a.w.b.i_2;

import i.a0.c_2;
import i.a0.e_2;
import i.a0.f_2;
import i.a0.k_2;
import i.a0.n;
import i.a0.r;
import i.a0.w;

import java.util.List;

public interface BookApi {

    /**
     * 获取相关书单
     *
     * @param bookId 分类id
     */
    @f_2("book/relationread/{categoryId}.json")
    i_2<BaseResponse<List<SimpleNovelBean>>> getRelatedBooks(@r("categoryId") long bookId);

    /**
     * 下载   书籍压缩包
     */
    @ZipEntries(value = {
            @ZipEntry(path = "detail.json", type = NovelDetail.class),
            @ZipEntry(path = "chapter.json", type = ChaptersResult.class, baseResult = false),

    })
    @k_2("Content-Type: application/zip")
    @f_2("book/zip/{sub_path}/{zipname}.zip")
    i_2<Object[]> downloadBookZip(@r("sub_path") long bookId, @r("zipname") long bookId2);

    /**
     * 根据作者获取书籍
     *
     * @param author 作者
     */
    @f_2("book/author/{author}.json")
    i_2<BaseResponse<List<SimpleNovelBean>>> getBooksByAuthor(@r("author") String author);

    /**
     * 根据标签获取书籍
     *
     * @param channelId 频道id
     * @param tagId     tagId
     * @param pageNo    页码
     */
    @f_2("book/tag/{channelId}/{tagId}/{page}.json")
    i_2<BaseResponse<StaticPageNovelResult>> getBooksByTag(@r("channelId") String channelId, @r("tagId") int tagId, @r("page") int pageNo);

    /**
     * 获取排行榜列表
     *
     * @param channelId 频道id
     * @param sex       性别
     * @param rankType  排行榜类型
     */
    @f_2("ranking/{channelId}/{gender}/{order}.json")
    i_2<BaseResponse<List<SimpleNovelBean>>> getRanking(@r("channelId") String channelId, @r("gender") int sex, @r("order") String rankType);

    /**
     * 设置书架状态
     *
     * @param from   入口
     * @param bookId 书籍id
     */
    @e_2
    @n("bookshelfuserstate")
    i_2<BaseResponse<BaseResponse<Void>>> postBookshelfState(@c_2("from") String from, @c_2("bookId") long bookId);

    /**
     * 获取书城分类
     *
     * @param channelId channelId
     * @param sex       sex
     * @param ext       文件名后缀
     */
    @f_2("category/{channelId}/{gender}/all{ext}.json")
    i_2<BaseResponse<List<CategoryTag>>> getCategoryTags(@r("channelId") String channelId, @r("gender") Integer sex, @r("ext") String ext);

    @f_2("tag/{appid}/{gender}.json")
    i_2<BaseResponse<List<IndexBookStoreHeatTag>>> getHeatTags(@r("appid") String appid, @r("gender") String gender);

    /**
     * 获取栏目分页数据
     *
     * @param pageUrl pageUrl
     */
    @f_2
    i_2<BaseResponse<BookstoreColumnPageData>> getColumnPage(@w String pageUrl);

    /**
     * 获取新书
     *
     * @param channelId channelId
     * @param sex       sex
     * @param pageNo    pageNo
     */
    @f_2("book/new/{channelId}/{gender}/{page}.json")
    i_2<BaseResponse<BookstoreColumnPageData>> getNewBooks(@r("channelId") String channelId, @r("gender") int sex, @r("page") int pageNo);

}
