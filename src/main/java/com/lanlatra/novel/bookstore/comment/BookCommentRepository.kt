/*
 * Wraps the comment endpoints in Rx chains and keeps three MMKV stores so the client can show the
 * user's own actions before the server lists catch up. Publishing, deleting comments or replies,
 * loading replies and liking all write records into the status or like stores, keyed by user,
 * book, comment or reply id. getBookComments serves a page from the list store while its cache is
 * valid and otherwise fetches it. Either way the page then goes through filterRemovedComments,
 * which applies those records. The private Function objects at the end reshape responses inside
 * the chains.
 */
package com.lanlatra.novel.bookstore.comment

import app.network.NetworkClient.setRetrofitScheduler
import app.network.model.BaseRetrofitModel
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.rx.createObserver
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.basic.url.Hosts
import com.lanlatra.basic.util.SystemTimeUtils
import com.lanlatra.novel.bookstore.api.CommentApi
import com.lanlatra.novel.modules.bookstore.bean.BookCommentLikeResult
import com.lanlatra.novel.modules.bookstore.bean.BookCommentRemoved
import com.lanlatra.novel.modules.bookstore.bean.BookCommentReplyResult
import com.lanlatra.novel.modules.bookstore.bean.BookCommentResult
import com.lanlatra.novel.modules.bookstore.bean.BookCommentStatus
import com.lanlatra.novel.modules.bookstore.bean.BookReviewBean
import com.lanlatra.novel.modules.bookstore.bean.CommentReplyCount
import com.lanlatra.novel.modules.bookstore.bean.PublishCommentResult
import com.lanlatra.novel.modules.bookstore.bean.ReplyStatus
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.sharebean.BookCommentLikeStatus
import com.lanlatra.novel.sharebean.ChannelInfo
import com.lanlatra.novel.sharebean.UserBean
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

class BookCommentRepository : BaseRetrofitModel<CommentApi>(), BookCommentApi {

    /**
     * Page lists keyed "bookId-page-sort", e.g. book 42, page 1, sort "hot" gives "42-1-hot"; each
     * stored result carries its own cache time, checked through isCacheValid.
     */
    private val listCache by lazy { MMKV.mmkvWithID("book_comment_list") }
    /**
     * Holds the user's own comment status under "userId-bookId", removed comment ids under
     * "userId-bookId-removedId", reply totals under "comment:id@count" and reply deletions under
     * "reply:id@delete".
     */
    private val statusCache by lazy { MMKV.mmkvWithID("book_comment_status") }
    /**
     * Like state keyed "userId-commentId", written only by reportComment.
     */
    private val likeStatusCache by lazy { MMKV.mmkvWithID("book_comment_like_status") }

    override fun getBaseUrl(): String = BaseUrls.getResourceUrl()


    override fun submitBookScore(bookId: Long, content: String, rank: Float, observer: Observer<BaseResponse<Void>>) {
        // The rank is sent truncated to an Int (4.5 becomes 4) while the cached status keeps the
        // Float value.
        getApi().publishComment(bookId, content, rank.toInt())
            .setRetrofitScheduler()
            .doOnNext {
                // Only a successful response with data, for a logged-in user, records the new
                // comment id, rank and content.
                if (it.code == 200 && User.isLogin() && it.data != null) {
                    statusCache.encode("${User.getInstance().id}-${bookId}", BookCommentStatus(it.data!!.id, rank, content))
                    // 新书评要出现在第一页，第一页的缓存作废
                    listOf("hot", "new").forEach { sort -> listCache.removeValueForKey("$bookId-1-$sort") }
                }
            }
            .map(PublishResultMapper)
            .subscribe(observer)
    }

    override fun submitReply(commentId: Int, state: Int, content: String, observer: Observer<BaseResponse<Void>>) {
        // Sends commentId and state to reportComment with a fixed third argument of 2; content is
        // not sent.
        getApi().reportComment(commentId, state, 2)
            .setRetrofitScheduler()
            .subscribe(observer)
    }

    override fun getBookComments(
            bookId: Long,
            page: Int,
            limit: Int,
            sort: String,
            prefetch: Boolean,
            observer: Observer<BaseResponse<BookCommentResult>>
    ) {
        val cacheKey = "$bookId-$page-$sort"
        // The prefetch reuses the same page number with the opposite sort, so any sort other than
        // "hot" prefetches "hot".
        if (prefetch) {
            // 预加载另一种排序的第一页并写入缓存
            val sort2 = if (sort == "hot") "new" else "hot"
            val key = "$bookId-$page-$sort2"
            // A still-valid cached copy of the other sort skips the request entirely.
            listCache.decodeParcelable(key, BookCommentResult::class.java)?.takeIf {
                it.isCacheValid()
            } ?: run {
                // The prefetch has its own observer, so its only effect is the cache write below;
                // the caller's observer never sees it.
                getApiForUrl(Hosts.CACHE_HOST)
                    .getComments(bookId, ChannelInfo.getInstance().channelId, page, sort2)
                    .setRetrofitScheduler()
                    .map {
                        // The page-level updateTime is serverTime multiplied by 1000, while each
                        // comment keeps the unscaled serverTime.
                        val updateTime = it.serverTime * 1000
                        val data = it.data
                        if (data != null) {
                            val list = data.list
                            if (list != null) {
                                list.forEach { comment ->
                                    comment.updateTime = it.serverTime
                                }
                                data.updateTime = updateTime
                                data.setCacheTime(SystemTimeUtils.getCurrentTimeMillis())
                                // Written only when both data and its list are present, so an
                                // empty body leaves any old entry in place.
                                listCache.encode(key, it.data)
                            }
                        }
                        it
                    }
                    .subscribe(createObserver())
            }
        }
        val listResult = listCache.decodeParcelable(cacheKey, BookCommentResult::class.java)
        // 已经被删除的书评
        var removedBookComment: BookCommentRemoved? = null
        // Guests get a null removal record, so no removed-comment filtering happens for them.
        if (User.isLogin()) {
            removedBookComment = statusCache.decodeParcelable(
                "${User.getInstance().id}-${bookId}-removedId",
                BookCommentRemoved::class.java
            )
        }
        // The cached path makes no request and hands the filtered result straight to onNext.
        if (listResult?.isCacheValid() == true) {
            BaseResponse.success(listResult).apply {
                filterRemovedComments(this, removedBookComment, bookId, page, limit)
            }.let { observer.onNext(it) }
        } else {
            // The fresh page is stored before filtering, so the cache keeps the unfiltered list
            // and removals are applied again on every read.
            getApiForUrl(Hosts.CACHE_HOST)
                .getComments(bookId, ChannelInfo.getInstance().channelId, page, sort)
                .setRetrofitScheduler()
                .map(CommentListTimestampMapper)
                .doOnNext {
                    if (it.code == 200 && it.data != null) {
                        // This cache time is the reference that filterRemovedComments compares
                        // reply-count and reply-deletion records against.
                        it.data!!.setCacheTime(SystemTimeUtils.getCurrentTimeMillis())
                        listCache.encode(cacheKey, it.data)
                    }
                }
                .map {
                    filterRemovedComments(it, removedBookComment, bookId, page, limit)
                }
                .subscribe(observer)
        }
    }

    override fun submitComment(
            commentId: Int?,
            replyId: Int?,
            content: String?,
            observer: Observer<BaseResponse<Void>>
    ) {
        // Passes the nullable ids and content unchanged to submitReport.
        getApi().submitReport(commentId, replyId, content)
            .setRetrofitScheduler()
            .subscribe(observer)
    }

    override fun submitReport(
            commentId: Int,
            tagId: Int,
            content: String,
            observer: Observer<BaseResponse<Void>>
    ) {
        // Uses the same reportComment endpoint as submitReply, with tagId second and 1 third;
        // content is not sent.
        getApi().reportComment(commentId, tagId, 1)
            .setRetrofitScheduler()
            .subscribe(observer)
    }

    override fun getUserInfo(userId: Int, observer: Observer<BaseResponse<UserBean>>) {
        getApi().getMemberInfo(userId)
            .setRetrofitScheduler()
            .subscribe(observer)
    }

    override fun getCommentDetail(commentId: Int, observer: Observer<BaseResponse<BookComment>>) {
        // CommentDetailMapper copies totalCount into the display count before the observer sees
        // the detail.
        getApi().getComment(commentId)
            .setRetrofitScheduler()
            .map(CommentDetailMapper)
            .subscribe(observer)
    }

    override fun removeCommentVote( commentId: Int, stage: Int, observer: Observer<BaseResponse<Void>>) {
        // Forwards commentId and stage to likeReply with no caching.
        getApi().likeReply(commentId, stage)
            .subscribe(observer)
    }

    override fun getCommentReplies(commentId: Int, page: Int, pageSize: Int, observer: Observer<BaseResponse<BookCommentReplyResult>>) {
        getApi().getCommentReplies(commentId, page, pageSize)
            .setRetrofitScheduler()
            .doOnNext {
                if (it.code == 200 && it.data != null) {
                    // The reply total saved here overrides each comment's reply count when a list
                    // page is filtered later.
                    statusCache.encode("comment:${commentId}@count", CommentReplyCount(it.data!!.total))
                }
            }
            .subscribe(observer)
    }

    override fun voteBookComment( bookId: Long, commentId: Int, observer: Observer<BaseResponse<Void>>) {
        // Calls deleteComment; nothing is recorded for guests or for a bookId of 0.
        getApi().deleteComment(commentId)
            .setRetrofitScheduler()
            .doOnNext {
                if (it.code == 200 && bookId != 0L && User.isLogin()) {
                    val key = "${User.getInstance().id}-${bookId}-removedId"
                    // The removal record accumulates ids, so deleting two comments from one book
                    // leaves both in a single entry.
                    val removed = statusCache.decodeParcelable(key, BookCommentRemoved::class.java) ?: BookCommentRemoved()
                    statusCache.encode(key, removed.apply {
                        add(commentId)
                    })
                    val key1 = "${User.getInstance().id}-${bookId}"
                    //如果删除的书评id和自己书评的id一样
                    statusCache.decodeParcelable(key1, BookCommentStatus::class.java)?.takeIf {
                        // If the deleted id is the user's own stored comment, that status entry is
                        // dropped as well.
                        it.commentId == commentId
                    }?.run {
                        //删除多余的数据
                        statusCache.remove(key1)
                    }
                }
            }
            .subscribe(observer)
    }

    override fun deleteComment(commentId: Int, observer: Observer<BaseResponse<Void>>) {
        // Calls deleteReply and, on code 200, marks the reply deleted so list pages hide it until
        // the record goes stale.
        getApi().deleteReply(commentId)
            .setRetrofitScheduler()
            .doOnNext {
                if (it.code == 200) {
                    statusCache.encode("reply:${commentId}@delete", ReplyStatus(true))
                }
            }
            .subscribe(observer)
    }

    /**
     * Mutates the response's data in place and returns the same response. It applies removed
     * comments, then reply counts, then reply deletions, each from statusCache.
     */
    private fun filterRemovedComments(
            response: BaseResponse<BookCommentResult>,
            removed: BookCommentRemoved?,
            bookId: Long,
            page: Int,
            limit: Int
    ): BaseResponse<BookCommentResult> {
        val result = response.data
        // Without data or a cache time there is nothing to compare against, so the response passes
        // through untouched.
        val updateTime = result?.cacheTime ?: return response

        //如果有删除书评, 除去
        removed?.run {
            //是否是最后一页
            result.isBottom = result.isBottom(page, limit)
            //删除数据
            result.setList(result.list?.filter { !contains(it.id) })
            // The total shrinks only when the list's updateTime is not later than the record's
            // lastTimestamp, and never below zero: total 10 with 3 removed gives 7, total 2 with 3
            // removed gives 0.
            if (result.updateTime <= lastTimestamp) {
                //减少总数
                result.setTotal((result.total - removedCount).coerceAtLeast(0))
            }
        }
        val comments = result.list
        if (comments != null) {
            for (bookComment in comments) {
                val countKey = "comment:${bookComment.id}@count"
                // Comments with no stored count keep the server's reply count and reply list as
                // sent.
                val count = statusCache.decodeParcelable(countKey, CommentReplyCount::class.java) ?: continue
                // A record older than this page's cache time is deleted instead of applied.
                if (count.timestamp < updateTime) {
                    statusCache.remove(countKey)
                } else {
                    //回复的总数
                    bookComment.setReplyCount(count.count)
                    val list = bookComment.replies ?: continue
                    if (list.isNotEmpty()) {
                        // Iterates over an array copy, so removing entries from list does not
                        // disturb the loop.
                        for (replyList in list.toTypedArray()) {
                            val replyKey = "reply:${replyList.id}@delete"
                            statusCache.decodeParcelable(replyKey, ReplyStatus::class.java)?.apply {
                                // Stale deletion marks are cleared; fresh ones remove the reply
                                // from the comment's list.
                                if (timestamp < updateTime) {
                                    statusCache.remove(replyKey)
                                } else {
                                    if (isDeleted) {
                                        list.remove(replyList)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return response
    }

    override fun reportComment(commentId: Int, reason: Int, observer: Observer<BaseResponse<Void>>) {
        // Calls likeComment with reason and, on success for a logged-in user, stores the new like
        // flag plus a running count delta.
        getApi().likeComment(commentId, reason)
            .doOnNext {
                if (it.code == 200 && User.isLogin()) {
                    val before = if (it.data?.before == true) 1 else 0
                    // The delta is 0 when the server's previous state equals reason, +1 for a new
                    // like and -1 for an unlike. A stored delta of 2 followed by a new like
                    // becomes 3.
                    val add = if (before == reason) 0 else if (reason == 1) 1 else -1
                    likeStatusCache.encode(
                        "${User.getInstance().id}-${commentId}",
                        BookCommentLikeStatus(
                            reason == 1,
                            (likeStatusCache
                                .decodeParcelable("${User.getInstance().id}-${commentId}", BookCommentLikeStatus::class.java)
                                ?.countDelta ?: 0) + add
                        )
                    )
                }
            }
            .map(LikeResultMapper)
            .subscribe(observer)
    }

    override fun getBookReviews(userId: Int, page: Int, pageSize: Int, observer: Observer<BaseResponse<BookReviewBean>>) {
        getApi().getUserComments(userId, page, pageSize)
            .setRetrofitScheduler()
            .subscribe(observer)
    }

    private object PublishResultMapper : Function<BaseResponse<PublishCommentResult>, BaseResponse<Void>> {
        override fun apply(t: BaseResponse<PublishCommentResult>): BaseResponse<Void> {
            // Replaces the publish payload with null so an observer typed for Void receives the
            // response.
            return t.withData(null) as BaseResponse<Void>
        }
    }

    private object LikeResultMapper : Function<BaseResponse<BookCommentLikeResult>, BaseResponse<Void>> {
        override fun apply(t: BaseResponse<BookCommentLikeResult>): BaseResponse<Void> {
            // Same reshaping for the like result, whose data was already read in doOnNext.
            return t.withData(null) as BaseResponse<Void>
        }
    }

    private object CommentDetailMapper : Function<BaseResponse<BookComment>, BaseResponse<BookComment>> {
        override fun apply(t: BaseResponse<BookComment>): BaseResponse<BookComment> {
            // A null body is returned unchanged.
            t.data?.apply {
                setDisplayCount(totalCount)
            }
            return t
        }
    }

    private object CommentListTimestampMapper : Function<BaseResponse<BookCommentResult>, BaseResponse<BookCommentResult>> {
        override fun apply(t: BaseResponse<BookCommentResult>): BaseResponse<BookCommentResult> {
            // Stamps every comment with the response's serverTime before the page is cached.
            t.data?.list?.forEach {
                it.updateTime = t.serverTime
            }
            return t
        }
    }

}
