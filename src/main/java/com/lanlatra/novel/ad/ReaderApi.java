package com.lanlatra.novel.ad;

import app.network.ZipEntries;
import app.network.ZipEntry;

import com.lanlatra.basic.bean.BaseListBean;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.novel.modules.reader.bean.CorrectTag;
import com.lanlatra.novel.modules.reader.bean.Font;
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
import i.a0.s;
import i.a0.w;

import java.util.List;

public interface ReaderApi {

	/**
	 * 获取在线字体
	 */
	@f_2("font")
	i_2<BaseResponse<List<Font.OnlineFont>>> getOnlineFonts();

	/**
	 * 获取纠错类型列表
	 *
	 * @param type 类型
	 */
	@f_2("typelist")
	i_2<BaseResponse<BaseListBean<CorrectTag>>> getCorrectTags(@s("type") int type);

	/**
	 * 提交智能纠错
	 *
	 * @param userId      用户id
	 * @param phoneNumber 电话号码
	 * @param typeId      类型
	 * @param system      设备
	 * @param bookId      书籍id
	 * @param bookName    书籍名
	 * @param deviceModel 机型
	 * @param version     系统版本号
	 * @param versionCode 应用版本号
	 * @param chapterId   章节Id
	 * @param chapterName 章节名
	 * @param content     内容
	 */
	@e_2
	@n("addchaptercorrect")
	i_2<BaseResponse<Void>> submitCorrection(@c_2("memberId") int userId, @c_2("mobile") String phoneNumber,
											 @c_2("types") int typeId, @c_2("device") String system, @c_2("bookId") Long bookId,
											 @c_2("bookName") String bookName, @c_2("deviceModel") String deviceModel,
											 @c_2("sysVersion") String version, @c_2("appVersion") String versionCode,
											 @c_2("chapterId") Long chapterId, @c_2("chapterName") String chapterName, @c_2("content") String content);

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
	@ZipEntries({
			@ZipEntry(path = "detail.json", type = NovelDetail.class),
			@ZipEntry(path = "chapter.json", type = ChaptersResult.class, baseResult = false),

	})
	@k_2("Content-Type: application/zip")
	@f_2("book/zip/{sub_path}/{zipname}.zip")
	i_2<Object[]> downloadBookZip(@r("sub_path") long bookId, @r("zipname") long bookId2);

	/**
	 * 获取指定地址的内容
	 *
	 * @param url 地址
	 */
	@f_2
	i_2<String> getPageContent(@w String url);

	/**
	 * 记录浏览记录
	 *
	 * @param from   设备
	 * @param bookId 书籍id
	 */
	@e_2
	@n("novelview")
	i_2<BaseResponse<Void>> recordView(@c_2("device") String from, @c_2("bookId") long bookId);
}
