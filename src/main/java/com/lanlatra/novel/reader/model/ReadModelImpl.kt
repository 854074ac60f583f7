/*
 * Fetches reader data from several hosts and hands each result to a caller-supplied RxJava
 * observer. Book details and chapter lists come from a static archive keyed by book id, with a
 * backup host tried after the first failure. Chapter pages come from a separate HTML-converting
 * client and are saved through StorageHelper as they arrive. The only state kept between calls is
 * the correction-tag list, filled by the first successful tag request.
 */
package com.lanlatra.novel.reader.model

import android.net.Uri
import android.util.Log
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.url.Hosts
import com.lanlatra.basic.url.URLConfig
import com.lanlatra.basic.network.NetworkMonitor
import com.lanlatra.basic.rx.retry
import com.lanlatra.basic.util.AppInfoUtils
import com.lanlatra.basic.util.resolveUrl
import com.lanlatra.novel.ad.ReaderApi
import com.lanlatra.novel.modules.reader.bean.ChapterList
import com.lanlatra.novel.modules.reader.bean.CorrectTag
import com.lanlatra.novel.modules.reader.bean.Font
import com.lanlatra.novel.sharebean.NovelDetailWithChapters
import com.lanlatra.novel.sharebean.SimpleChapterBean
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.sharebean.reader.ChapterInfoBean
import com.lanlatra.novel.sharebean.reader.TxtChapter
import com.lanlatra.repository.DetailRepository
import com.lanlatra.repository.StorageHelper
import app.net.client.HttpClients
import app.network.NetworkClient
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import app.network.NetworkClient.setRetrofitScheduler
import app.net.convert.HtmlConverterFactory
import app.network.model.BaseRetrofitModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.HttpUrl

class ReadModelImpl : BaseRetrofitModel<ReaderApi>(), RemoteNovelApi {

    /**
     * Built once on first use; pages are parsed by HtmlConverterFactory and requests go through
     * the logging client against the chapter root.
     */
    private val chapterApi by lazy {
        NetworkClient.createWith {
            it.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            it.addConverterFactory(HtmlConverterFactory())
            it.client(HttpClients.getLoggingClient())
            it.baseUrl(URLConfig.URL_ROOT_CHAPTER)
            true
        }.create(ReaderApi::class.java)
    }

    /**
     * Primary host for book archives; getDetailV2Api selects it unless asked for the backup.
     */
    private val zipApi by lazy { NetworkClient.createForUrl(URLConfig.URL_ROOT_STATIC).create(getDefaultApiType()) }

    /**
     * Backup host used for the single substitute request after a first archive failure.
     */
    private val zipApi2 by lazy { NetworkClient.createForUrl(URLConfig.URL_ROOT_STATIC_BACKUP).create(getDefaultApiType()) }

    /**
     * In-memory tag list; a null or empty value makes getCorrectTags ask the server again.
     */
    private var correctTags: List<CorrectTag>? = null

    companion object {
        val TAG = "ReadModelImpl"
    }

    override fun unFollow(bookId: String, observer: Observer<BaseResponse<Void>>) {
        getApi().recordView(AppInfoUtils.getDeviceId(App.getInstance()), bookId.toLongOrNull() ?: 0).subscribe(observer)
    }

    override fun getBaseUrl(): String {
        return URLConfig.URL_ROOT
    }

    override fun bookDetail(bookId: String, observer: Observer<NovelDetailWithChapters>) {
        // The retry filter receives the failure index: after failure 0 it substitutes the same
        // archive request on the backup host, and later failures get no replacement.
        attach(getDetailV2Api(bookId))
            .retry(2, 300, errorFilter = {
                if (it == 0) getDetailV2Api(bookId, true) else null
            })
            .map { DetailRepository.parseDetail(DetailRepository.getPreferences(), it) }
            .subscribe(observer)
    }

    override fun getCorrectTags(
        observer: Observer<BaseResponse<List<CorrectTag>>>
    ) {
        if (!correctTags.isNullOrEmpty()) {
            observer.onNext(BaseResponse.success(correctTags!!))
            return
        }
        // The map stores the fetched list before passing it on, so later calls are answered from
        // memory.
        attach(getApi().getCorrectTags(2)
            .map {
                //顺便更新
                correctTags = it.data?.list
                it.withData(it.data?.list)
            }).subscribe(observer)
    }

    override fun getFonts(observer: Observer<BaseResponse<List<Font.OnlineFont>>>) {
        attach(getApi().onlineFonts).subscribe(observer)
    }

    override fun updateChapterContent(bookId: String, txtChapter: List<TxtChapter>, observer: Observer<ChapterInfoBean>) {
        val api = chapterApi
        // concat subscribes to one chapter request at a time, so results reach the observer in the
        // order of txtChapter.
        val concat = Observable.concat(

            txtChapter.map { t ->
                val url = resolveUrl(t.link)
                api.getPageContent(url)
                    .observeOn(Schedulers.io())
                    .retry(1, 300, errorFilter = {
                        // on the first failure, retry the same path on the backup host
                        if (it == 0) {
                            try {
                                // Keeps the path and query but swaps the host to the backup and
                                // the scheme to that of the API host; a URL that cannot be parsed
                                // makes the !! throw, which is caught so no replacement request is
                                // made.
                                val newUrl = HttpUrl.parse(url)!!.newBuilder()
                                    .host(Hosts.BACKUP_HOST)
                                    .scheme(Uri.parse(Hosts.API_HOST).scheme)
                                    .build().toString()
                                api.getPageContent(newUrl)
                            } catch (e: Throwable) {
                                null
                            }
                        } else {
                            null
                        }
                    })
                    .doOnNext {
                        if (it != null) {
                            // Each fetched page is stored for the book before being wrapped for
                            // the observer.
                            StorageHelper.saveChapter(bookId, t, it)
                        }
                    }
                    .doOnError {
                        Log.i(TAG, "getChapterDetail$it")
                    }
                    .map {
                        ChapterInfoBean().apply {
                            setTitle(t.title)
                            setContent(it)
                            setId(t.id)
                        }
                    }
            }
        )
        attach(concat.setRetrofitScheduler()).subscribe(observer)
    }

    override fun getSimpleChapters(
        bookId: String, order: Int, chapterCount: Int, lastChapterId: String?,
        observer: Observer<BaseResponse<List<SimpleChapterBean>>>
    ) {
        val preferences = DetailRepository.getPreferences()
        val remote = getDetailV2Api(bookId)
            .retry(2, 300, errorFilter = {
                if (it == 0) getDetailV2Api(bookId, true) else null
            })
            .observeOn(Schedulers.io())
            .map { DetailRepository.parseDetail(preferences, it) }
            .map {
                val list = ChapterList(it.chapters, it.detail)
                BaseResponse.success<List<SimpleChapterBean>>(list)
            }
            .onErrorComplete()
        // Shared by both subscriptions to cache: the first pass may park chapters here and the
        // second pass emits them.
        var staleChapters: List<SimpleChapterBean>? = null
        // emits the cached chapters while they are current; otherwise keeps them to emit after the network request
        val cache = Observable.create<List<SimpleChapterBean>> { emitter ->
            val kept = staleChapters
            if (kept != null) {
                emitter.onNext(kept)
            } else {
                val data = preferences.getParcelable(bookId, NovelDetailWithChapters::class.java)
                if (data != null) {
                    // Stored chapters are trusted when no expected count is given, when the count
                    // matches, or when offline; e.g. with chapterCount 120, 118 stored chapters
                    // and a connection, they are parked and the archive is tried first.
                    if (chapterCount == 0 || chapterCount == data.chapters.size || !NetworkMonitor.isConnected()) {
                        if (!data.chapters.isNullOrEmpty()) {
                            // A non-empty list whose last id differs from lastChapterId is parked
                            // rather than emitted, so the network gets the first chance.
                            if (lastChapterId != data.chapters.last().id) {
                                staleChapters = data.chapters
                            } else {
                                emitter.onNext(data.chapters)
                            }
                        } else {
                            emitter.onNext(data.chapters)
                        }
                    } else {
                        staleChapters = data.chapters
                    }
                }
            }
            emitter.onComplete()
        }.map { BaseResponse.success(it) }
        // firstElement takes whichever source emits first: current stored chapters, then the
        // archive (whose errors end it empty), then parked chapters; if none emits, the observer
        // only gets completion.
        var observable = Observable.concat(cache, remote, cache).firstElement().toObservable()
        // Order 1 reverses the list after the source is chosen, for stored and remote data alike.
        if (order == 1) {
            observable = observable.map { it.withData(it.data.reversed()) }
        }
        attach(observable.setRetrofitScheduler()).subscribe(observer)
    }

    override fun readRecord(
        l: Long, bookId: String, observer: Observer<BaseResponse<List<SimpleNovelBean>>>
    ) {
        // Related books exclude the one being read and are capped at eight.
        attach(getApiForUrl(URLConfig.URL_ROOT_STATIC).getRelatedBooks(l)
            .map { baseResponse -> baseResponse.withData(baseResponse.data.filter { it.bookId != bookId }.take(8)) })
            .subscribe(observer)
    }

    override fun tribulationCommit(
        type: Int, device: String, book_id: String, book_name: String,
        device_model: String, sys_version: String, app_version: String,
        chapter_id: String, chapter_name: String, content: String,
        observer: Observer<BaseResponse<Void>>
    ) {
        // A missing user is sent as id 0 with a null token, and non-numeric book or chapter ids
        // become 0.
        attach(getApi().submitCorrection(User.getInstance()?.id ?: 0, User.getInstance()?.token, type, device,
            book_id.toLongOrNull() ?: 0, book_name, device_model, sys_version, app_version,
            chapter_id.toLongOrNull() ?: 0, chapter_name, content
        )).subscribe(observer)
    }

    override fun info(current: Int, progress: Int, observer: Observer<BaseResponse<Void>>) {
        //noop
    }

    private fun getDetailV2Api(bookId: String, update: Boolean = false): Observable<Array<Any>> {
        val id = bookId.toLong()
        // Groups ids into buckets of 2000, rounding up: ids 1 and 2000 give 1, id 2001 gives 2;
        // bookId.toLong() throws for non-numeric ids before any request is built.
        val version = (id + 1999) / 2000
        return if (update) {
            zipApi2.downloadBookZip(version, id)
        } else {
            zipApi.downloadBookZip(version, id)
        }
    }
}
