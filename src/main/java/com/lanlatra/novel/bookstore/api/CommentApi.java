package com.lanlatra.novel.bookstore.api;

import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.novel.modules.bookstore.bean.BookCommentLikeResult;
import com.lanlatra.novel.modules.bookstore.bean.BookCommentReplyResult;
import com.lanlatra.novel.modules.bookstore.bean.BookCommentResult;
import com.lanlatra.novel.modules.bookstore.bean.BookReviewBean;
import com.lanlatra.novel.modules.bookstore.bean.PublishCommentResult;
import com.lanlatra.novel.sharebean.BookComment;
import com.lanlatra.novel.sharebean.UserBean;

import d.a.w.b.i_2;

import i.a0.b_2;
import i.a0.c_2;
import i.a0.e_2;
import i.a0.f_2;
import i.a0.n;
import i.a0.r;
import i.a0.s;

public interface CommentApi {


    /**
     * 获取用户信息
     *
     * @param userId 用户id
     */
    @f_2("memberInfo")
    i_2<BaseResponse<UserBean>> getMemberInfo(@s("memberId") int userId);

    /**
     * 点赞书评
     *
     * @param commentId 评论id
     * @param likeType  点赞类型
     */
    @e_2
    @n("likeNovelComment")
    i_2<BaseResponse<BookCommentLikeResult>> likeComment(@c_2("commentId") int commentId, @c_2("like") int likeType);

    /**
     * 获取 评论回复
     *
     * @param commentId 评论id
     * @param pageIndex 页码
     * @param pageSize  单页大小
     */
    @f_2("novelreport")
    i_2<BaseResponse<BookCommentReplyResult>> getCommentReplies(@s("commentId") int commentId, @s("pageIndex") int pageIndex, @s("pageSize") int pageSize);

    /**
     * 发布评论
     *
     * @param bookId       书籍id
     * @param content      评论内容
     * @param accompanying 评分
     */
    @e_2
    @n("novelCommentInfo")
    i_2<BaseResponse<PublishCommentResult>> publishComment(@c_2("bookId") long bookId, @c_2("content") String content, @c_2("rank") int accompanying);

    /**
     * 获取书评
     *
     * @param bookId   书籍id
     * @param sex      频道id
     * @param pageNo   页码
     * @param sortType 评论排序类型
     */
    @f_2("/comment/{channelId}/{book_id}/{sort}/{page}.json")
    i_2<BaseResponse<BookCommentResult>> getComments(@r("book_id") long bookId, @r("channelId") String sex, @r("page") int pageNo, @r("sort") String sortType);

    /**
     * 举报评论
     *
     * @param commentId 评论id
     * @param replyId   回复id
     * @param content   内容
     */
    @e_2
    @n("novelreport")
    i_2<BaseResponse<Void>> submitReport(@c_2("commentId") Integer commentId, @c_2("replyId") Integer replyId, @c_2("content") String content);

    /**
     * 获取评论详情
     *
     * @param commentId 评论id
     */
    @f_2("novelCommentInfo")
    i_2<BaseResponse<BookComment>> getComment(@s("commentId") int commentId);

    /**
     * 点赞评论回复
     *
     * @param replyId 回复id
     * @param like    是否喜欢
     */
    @e_2
    @n("likeNovelCommentReply")
    i_2<BaseResponse<Void>> likeReply(@c_2("replyId") int replyId, @c_2("like") int like);

    /**
     * 获取用户的评论列表
     *
     * @param memberId  用户id
     * @param pageIndex 页码
     * @param pageSize  单页大小
     */
    @f_2("userNovelCommentList")
    i_2<BaseResponse<BookReviewBean>> getUserComments(@s("memberId") int memberId, @s("pageIndex") int pageIndex, @s("pageSize") int pageSize);

    /**
     * 删除回复
     *
     * @param replyId 回复id
     */
    @b_2("novelCommentReply/{replyId}")
    i_2<BaseResponse<Void>> deleteReply(@r("replyId") int replyId);

    /**
     * 举报评论
     *
     * @param id       评论或回复id
     * @param typeCode 举报类型
     * @param type     评论或回复
     */
    @e_2
    @n("reportNovelComment")
    i_2<BaseResponse<Void>> reportComment(@c_2("id") int id, @c_2("typeCode") int typeCode, @c_2("type") int type);

    /**
     * 删除书评
     *
     * @param commentId 评论id
     */
    @b_2("novelCommentInfo/{commentId}")
    i_2<BaseResponse<Void>> deleteComment(@r("commentId") int commentId);
}
