/*
 * Serves bookstore data (category tags, rankings, paged book lists, novel details and related
 * books) to callers through RxJava Observers, building each request from Retrofit APIs and mostly
 * passing it through attach before subscribing. Several fields keep state across calls:
 * totalCounts stops paging past a total the server reported, orderCache holds a whole ranking list
 * that is sliced locally, cachedBookList holds the first related-books response, and
 * detailWithChapters holds the latest parsed detail. fetchCollectionBook reads that detail, so it
 * only yields a book after fetchNovelDetail has filled it, and errors otherwise. fetchNovelDetail
 * emits cached detail first and then a network result, with a fallback endpoint on the first
 * failure.
 */
package com.lanlatra.novel.bookstore.comment

import android.util.Log
import app.network.NetworkClient.setRetrofitScheduler
import app.network.model.BaseRetrofitModel
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.error.ResponseException as ApiException
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.rx.createObserver
import com.lanlatra.basic.rx.retry
import com.lanlatra.basic.url.URLConfig
import com.lanlatra.basic.util.ExtendedPreferences
import com.lanlatra.basic.util.HashUtils
import com.lanlatra.basic.util.random
import com.lanlatra.novel.bookstore.api.BookApi
import com.lanlatra.novel.bookstore.api.NovelRankingApi
import com.lanlatra.novel.modules.bookstore.bean.BookCommentStatus
import com.lanlatra.novel.modules.bookstore.bean.BookstoreColumnPageData
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryTag
import com.lanlatra.novel.modules.bookstore.bean.IndexBookStoreHeatTag
import com.lanlatra.novel.sharebean.ChannelInfo
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.NovelDetailWithChapters
import com.lanlatra.novel.sharebean.NovelUpdateTime
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.DetailRepository
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

class BookstoreRepository :
    BaseRetrofitModel<BookApi>(), BookstoreApi {

    override fun getBaseUrl(): String = URLConfig.URL_ROOT

    /**
     * Latest parsed detail with its chapter list. The network path writes it under the instance
     * lock, and the cache read in fetchNovelDetail writes it too. fetchCollectionBook depends on
     * it.
     */
    private var detailWithChapters: NovelDetailWithChapters? = null
    /**
     * Once a logged-in fetchNovelDetail has posted bookshelf state, this stays true, so that post
     * happens at most once per repository instance.
     */
    private var commentStatusSynced: Boolean = false

    /**
     * Raw response from the first fetchAuthorBooks request; later calls sample from it instead of
     * requesting again.
     */
    private var cachedBookList: BaseResponse<List<SimpleNovelBean>>? = null

    /**
     * Primary source for the detail download; fallbackApi is used only by the retry hook below
     * when the first attempt fails.
     */
    private val zipApi: BookApi by lazy { BookstoreServiceDefaultProvider() }
    private val fallbackApi: BookApi by lazy { BookstoreServiceProvider() }

    /**
     * Full, unpaginated ranking responses keyed "order-tagType"; fetchRankBooks slices pages from
     * these locally.
     */
    private val orderCache = HashMap<String, BaseResponse<List<SimpleNovelBean>>>()
    /**
     * Server-reported totals keyed "tagId:N" or "order-tagType". A requested page greater than the
     * stored total short-circuits to an empty success without a request.
     */
    private val totalCounts = HashMap<String, Int>()

    /**
     * Fetches the category tags, then in doOnNext runs one request per tag and delivers the
     * collected list from that inner subscription. The outer subscription only forwards errors
     * into the same observer through ErrorForwarder.
     */
    override fun fetchFinalCategoryNovels(gender: Int, observer: Observer<List<FinalCategoryNovel>>) {
        val observable = gender.getClassifyTagsObservable()
            .map { response -> response.data.map { FinalCategoryTag(it) } }
            .doOnNext { tags ->
                val novelsObservable = Observable.fromIterable(tags)
                    .flatMap { tag ->
                        if (tag.order == null) {
                            // A tag without an order uses the finished-ranking list for the
                            // gender; tags with an order use the finished-category list for that
                            // order.
                            getCachedApi(URLConfig.URL_ROOT_STATIC, NovelRankingApi::class.java)
                                .getFinishedRanking(ChannelInfo.getInstance().channelId, gender)
                                .map {
                                    // A non-200 code becomes an ApiException, which fails the
                                    // flatMap and therefore the whole list, not just this tag.
                                    if (it.code != 200) {
                                        throw ApiException(it)
                                    }
                                    val categoryNovel = FinalCategoryNovel()
                                    categoryNovel.books = it.data?.random(8)
                                    categoryNovel.tag = tag
                                    // Update time comes from the first returned book, or 0 when
                                    // the list is null or empty.
                                    tag.setLastUpdateTime(it.data?.getOrNull(0)?.updateTime ?: 0L)
                                    tag.setGender(gender)
                                    categoryNovel
                                }
                        } else {
                            getCachedApi(URLConfig.URL_ROOT_STATIC, NovelRankingApi::class.java)
                                .getFinishedCategory(ChannelInfo.getInstance().channelId, tag.order)
                                .map {
                                    if (it.code != 200) {
                                        throw ApiException(it)
                                    }
                                    val categoryNovel = FinalCategoryNovel()
                                    categoryNovel.books = it.data?.list?.random(8)
                                    categoryNovel.tag = tag
                                    tag.setLastUpdateTime(it.data?.list?.getOrNull(0)?.updateTime ?: 0L)
                                    tag.setGender(gender)
                                    categoryNovel
                                }
                        }
                    }
                    .filter { !it.books.isNullOrEmpty() }
                    .toList()
                    .toObservable()
                attach(novelsObservable).subscribe(observer)
            }
        attach(observable).subscribe(RxObservers.create(errorCallback = ErrorForwarder(observer)))
    }

    override fun fetchBookListByPage(
        tagId: Int,
        page: Int,
        observer: Observer<BaseResponse<List<SimpleNovelBean>>>) {
        val key = "tagId:$tagId"
        val totalCount = totalCounts[key]
        // The first call for a key always goes to the network, because no total is stored yet.
        // Example: with a stored total of 5, page 6 gets an empty list immediately.
        if (totalCount != null && page > totalCount) {
            observer.onNext(BaseResponse.success(arrayListOf()))
        } else {
            val observable = getApiForUrl(URLConfig.URL_ROOT_STATIC)
                .getBooksByTag(ChannelInfo.getInstance().channelId, tagId, page)
                .map {
                    // A missing total is stored as 0, so any later page of 1 or more for this key
                    // returns empty without a request.
                    totalCounts[key] = it.data?.total ?: 0
                    // Replaces the paged wrapper with its bare list, using an empty list when it
                    // is absent.
                    it.withData(it.data?.list ?: ArrayList())
                }
            attach(observable).subscribe(observer)
        }
    }

    override fun fetchHeatTags(gender: Int,
                               observer: Observer<BaseResponse<List<IndexBookStoreHeatTag>>>) {
        attach(
            getApiForUrl(URLConfig.URL_ROOT_STATIC)
                .getHeatTags(ChannelInfo.getInstance().appId, gender.toString())
        ).subscribe(observer)
    }

    override fun fetchBookList(
        tagType: Int,
        order: String,
        pageIndex: Int, pageSize: Int,
        observer: Observer<BaseResponse<List<SimpleNovelBean>>>) {
        // Same key format as orderCache, but the two maps are separate, so the two paths do not
        // share totals.
        val key = "$order-$tagType"
        val totalCount = totalCounts[key]

        if (totalCount != null && pageIndex > totalCount) {
            observer.onNext(BaseResponse.success(arrayListOf()))
        } else {
            val observable = getCachedApi(URLConfig.URL_ROOT_STATIC, NovelRankingApi::class.java)
                .getCategoryBooks(ChannelInfo.getInstance().channelId, tagType, order, pageIndex)
                .map {
                    // Stores the total before unwrapping, so the next call can check its page
                    // against it.
                    totalCounts[key] = it.data?.total ?: 0
                    it.withData(it.data?.list ?: ArrayList())
                }
            attach(observable).subscribe(observer)
        }
    }

    override fun fetchNovelDetail(
        sourceBookId: Long,
        sourceId: Int?,
        from: String,
        progress: Boolean,
        observer: Observer<BaseResponse<NovelDetail>>) {
        // Fire-and-forget: the result is only consumed by createObserver, and the flag is set
        // without waiting for it.
        if (!commentStatusSynced && User.isLogin()) {
            getApi().postBookshelfState(from, sourceBookId)
                .subscribe(createObserver())
            commentStatusSynced = true
        }

        val storage = DetailRepository.getPreferences()
        val novelId = sourceBookId.toString()
        val showTime =
            storage.getParcelable(novelId, NovelUpdateTime::class.java)?.time ?: 0L

        // Buckets ids into groups of 2000 for the zip download. Example: ids 1 to 2000 give group
        // 1 (2000/2000 and 3999/2000), and id 2001 gives 4000/2000 = 2.
        val group = (sourceBookId + 1999) / 2000
        // Counts as fresh when the stored update time is within 10 minutes (600000 ms) of now.
        val showTimeFromCache = showTime != 0L
                && (System.currentTimeMillis() - showTime) < 10 * 60 * 1000

        // 请求失败时第一次改用备用接口
        val reqApi =
            zipApi.downloadBookZip(group, sourceBookId)
                .observeOn(Schedulers.io())
                .retry(2L, 300L, errorFilter = { index ->
                    if (index == 0) fallbackApi.downloadBookZip(group, sourceBookId) else null
                })
                .map {
                    // Parsing and storing under the instance lock lets fetchCollectionBook's
                    // synchronized read see a fully assigned detail.
                    synchronized(this@BookstoreRepository) {
                        val detailWithChapters =
                            DetailRepository.parseDetail(storage, it)

                        // 更新缓存
                        this@BookstoreRepository.detailWithChapters = detailWithChapters
                        detailWithChapters
                    }
                }
                .map {
                    attachCommentStatus(BaseResponse.success(it.detail))
                }

        // Holds the network subscription, set by DisposableSetter in doOnSubscribe, so the error
        // handler can tell whether the caller has already cancelled.
        val disposableRef = AtomicReference<Disposable?>(null)

        // 先读缓存，再走请求
        var cacheObservable = Observable.create<NovelDetail> {
            // Lookup order is the in-memory detail, then the stored NovelDetailWithChapters, then
            // the snapshot store.
            var detailWithChapter = detailWithChapters
            if (detailWithChapter == null) {
                detailWithChapter = storage.getParcelable(
                    novelId, NovelDetailWithChapters::class.java
                )
            }
            if (detailWithChapter != null) {
                detailWithChapters = detailWithChapter
                it.onNext(detailWithChapter.detail)
            } else {
                // The snapshot holds only a NovelDetail without chapters, so detailWithChapters
                // stays null on this branch and fetchCollectionBook would still fail.
                val mmkv = MMKV.mmkvWithID("novel_detail_snapshot_v4")
                ExtendedPreferences.wrap(mmkv, 100).getParcelable(
                    novelId, NovelDetail::class.java
                )?.apply {
                    it.onNext(this)
                }
            }
            // Completes even when nothing was found, so concatWith always gets the chance to start
            // the network request.
            it.onComplete()
        }.map { detail ->
            if (showTimeFromCache && detail != null) {
                detail.showtime = true
            }
            attachCommentStatus(BaseResponse.success(detail))
        }.concatWith(
            reqApi.doOnError { it.printStackTrace() }
                .doOnSubscribe(DisposableSetter(disposableRef))
                .doOnError {
                    // 请求失败且未被取消时，用已有的详情兜底
                    val disposable = disposableRef.get()
                    // When the request fails while still subscribed, the observer first receives
                    // the held detail marked showtime. The error still continues downstream,
                    // because doOnError does not swallow it.
                    if (disposable != null && !disposable.isDisposed) {
                        detailWithChapters?.detail?.apply {
                            showtime = true
                            observer.onNext(attachCommentStatus(BaseResponse.success(this)))
                        }
                    }
                }
        )

        // 缓存未过期时只取第一条
        if (showTimeFromCache) {
            // firstElement cancels after one item. If the cache emitted, the network request is
            // never subscribed; if the cache was empty, the first network result is used.
            cacheObservable = cacheObservable.firstElement().toObservable()
        }

        attach(cacheObservable.setRetrofitScheduler())
            .subscribe(observer)
    }

    /**
     * Builds a CollBookBean from the held detail and attaches its chapter list, erroring when no
     * detail has been stored yet.
     */
    override fun fetchCollectionBook(observer: Observer<CollBookBean>) {
        (
            Observable.create<CollBookBean> {
                synchronized(this@BookstoreRepository) {
                    val detailWithChapters = detailWithChapters
                    if (detailWithChapters == null) {
                        it.onError(RuntimeException("getDownloadInfo error"))
                    } else {
                        val detail = detailWithChapters.detail
                        val collBean = detail.toCollBookBean()
                        collBean.setBookChapters(detailWithChapters.chapters as List<BookChapterBean>)
                        it.onNext(collBean)
                    }
                    // After onError the emitter ignores this onComplete, so only one terminal
                    // event reaches the observer.
                    it.onComplete()
                }
            }
        ).setRetrofitScheduler().subscribe(observer)
    }

    override fun fetchColumnPageByIndex(
        gender: Int,
        page: Int,
        observer: Observer<BaseResponse<BookstoreColumnPageData>>) {
        attach(
            getApiForUrl(URLConfig.URL_ROOT_STATIC)
                .getNewBooks(ChannelInfo.getInstance().channelId, gender, page)
        ).subscribe(observer)
    }

    override fun fetchColumnPage(
        url: String,
        page: Int,
        observer: Observer<BaseResponse<BookstoreColumnPageData>>) {
        // The URL carries a "{page}" placeholder. Example: "list?p={page}" with page 3 becomes
        // "list?p=3".
        attach(
            getApi().getColumnPage(
                url.replace(
                    "{page}", page.toString()
                )
            )
        ).subscribe(observer)
    }

    /**
     * Mutates the contained detail in place and returns the same response. Comment status is read
     * from the "book_comment_status" store under the key "userId-bookId"; a logged-out user or a
     * missing entry gives comment_user_has 0.
     */
    private fun attachCommentStatus(
        response: BaseResponse<NovelDetail>): BaseResponse<NovelDetail> {
        val detail = response.data
        if (detail != null) {
            if (User.isLogin()) {
                val sourceBookId = detail.id
                val mmkv =
                    MMKV.mmkvWithID("book_comment_status")
                val key = "${User.getInstance().id}-$sourceBookId"
                val userStatus =
                    mmkv.decodeParcelable(key, BookCommentStatus::class.java)
                if (userStatus == null) {
                    detail.comment_user_has = 0
                } else {
                    // A stored entry sets the flag to 1 and copies rank, content and add time onto
                    // the detail.
                    detail.comment_user_has = 1
                    detail.comment_rank = userStatus.comment_rank
                    detail.comment_content = userStatus.comment_content
                    detail.comment_addtime = userStatus.comment_addtime
                }
            } else {
                detail.comment_user_has = 0
            }
        }
        return response
    }

    override fun fetchBooksByName(
        author: String,
        observer: Observer<BaseResponse<List<SimpleNovelBean>>>) {
        val currentTimeMillis = System.currentTimeMillis()
        Log.d("TIME-0", currentTimeMillis.toString())
        // The tag lists for genders 1 and 2 are handed to NovelFilterMapper together with the
        // request timestamp.
        val cacheHeatTags1 = 1.getClassifyTagsObservable()
        val cacheHeatTags2 = 2.getClassifyTagsObservable()
        val novelsObservable = getApiForUrl(URLConfig.URL_ROOT_STATIC)
            .getBooksByAuthor(HashUtils.hash(author))
        val observable = attach(novelsObservable)
            .flatMap(NovelFilterMapper(currentTimeMillis, cacheHeatTags1, cacheHeatTags2))
        attach(observable).subscribe(observer)
    }

    override fun fetchRankBooks(
        tagType: Int,
        order: String,
        page: Int, limit: Int,
        observer: Observer<BaseResponse<List<SimpleNovelBean>>>) {
        val cacheKey = "$order-$tagType"
        val cachedResponse = orderCache[cacheKey]
        if (cachedResponse != null) {
            // On a cache hit the page is sliced from the stored full list with no request.
            observer.onNext(cachedResponse.paginate(page, limit))
        } else {
            val observable = getApiForUrl(URLConfig.URL_ROOT_STATIC)
                .getRanking(ChannelInfo.getInstance().channelId, tagType, order)
                .doAfterNext {
                    // This stores the full response seen before map runs, so later calls can slice
                    // any page from it.
                    orderCache[cacheKey] = it
                }
                .map {
                    it.paginate(page, limit)
                }
            attach(observable).subscribe(observer)
        }
    }

    // 按页码截取已缓存的整份列表
    private fun BaseResponse<List<SimpleNovelBean>>.paginate(
        page: Int, limit: Int): BaseResponse<List<SimpleNovelBean>> {
        if (data == null) {
            return this
        }
        // Pages are 1-based. Example with 25 items and limit 10: page 2 gives indices 10 to 19,
        // page 3 gives 20 to 24, and page 4 has start 30 ≥ 25 and gives an empty list.
        val start = (page - 1) * limit
        val end = Math.min(limit + start, data.size)
        if (start >= data.size) {
            return this.withData(arrayListOf())
        }
        // subList is a view backed by the cached list, not a separate copy.
        return this.withData(this.data.subList(start, end))
    }

    override fun fetchAuthorBooks(
        bookId: String, authorId: Long,
        observer: Observer<BaseResponse<List<SimpleNovelBean>>>) {
        val cachedBookList = cachedBookList
        // The first call fetches by authorId and caches the raw response, then samples 8 books
        // whose bookId differs from the current one.
        if (cachedBookList == null) {
            val observable = getApiForUrl(URLConfig.URL_ROOT_STATIC)
                .getRelatedBooks(authorId)
                .map {
                    this.cachedBookList = it
                    return@map it.withData(it.data.random(8) { book ->
                        book.bookId != bookId
                    })
                }
            attach(observable).subscribe(observer)
        } else {
            // Later calls sample from the cached list with NotSameNameFilter instead of the inline
            // bookId check.
            observer.onNext(cachedBookList.withData(
                cachedBookList.data.random(8, NotSameNameFilter(bookId))
            ))
        }
    }

    override fun fetchCategoryTags(gender: Int?,
                                   observer: Observer<BaseResponse<List<CategoryTag>>>) {
        attach(gender.getClassifyTagsObservable())
            .subscribe(observer)
    }

    /**
     * Shared tag request: the "sorter" flag in the default MMKV store selects the "_ext" suffix
     * when true and an empty suffix otherwise, and a null gender is passed through unchanged.
     */
    private fun Int?.getClassifyTagsObservable(): Observable<BaseResponse<List<CategoryTag>>> {
        val sortAsc = MMKV.defaultMMKV().decodeBool("sorter", false)
        return getApiForUrl(URLConfig.URL_ROOT_STATIC).getCategoryTags(
            ChannelInfo.getInstance().channelId, this, if (sortAsc) "_ext" else ""
        )
    }
}
