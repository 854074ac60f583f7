/*
 * Presenter that sends reader requests to the model returned by createModel and pushes the results
 * into a ReaderView. Each method starts one model call with an observer from createObserver, whose
 * callbacks update the view or show a toast. getChapters and getChapterDetail time their requests
 * with TimeMonitor, opening and closing a timer under the same key. The only state kept between
 * calls is subscription, which lets a new getChapterDetail call dispose of an earlier one that is
 * still running.
 */
package com.lanlatra.novel.reader.model

import android.content.Context
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.rx.createObserver
import com.lanlatra.basic.util.TimeMonitor
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.modules.reader.bean.ChapterList
import com.lanlatra.novel.modules.reader.bean.Font
import com.lanlatra.novel.sharebean.SimpleChapterBean
import com.lanlatra.novel.sharebean.reader.TxtChapter
import io.reactivex.rxjava3.disposables.Disposable

class ReaderPresenterImpl(context: Context?) : BasePresenter<RemoteNovelApi, ReaderView>(context), ReadPageView {

    override fun createModel(): RemoteNovelApi = ReadModelImpl()

    private var subscription: Disposable? = null

    override fun getChapters(bookId: String, sortType: Int, offset: String, limit: Int) {
        view.showLoading()
        TimeMonitor.getInstance().beginMonitor("getChapters", "获取章节列表")
        // Shared by request failures and empty results, so both hide loading and report through
        // showError with code 2.
        val onError = { e: Throwable ->
            view.hideLoading()
            view.showError(e, 2)
        }
        model.getSimpleChapters(
            bookId, sortType, limit, offset,
            createObserver(
                onNext = {
                    var list: List<SimpleChapterBean>? = it.data
                    // a ChapterList response also carries the book detail
                    if (list is ChapterList) {
                        // The detail has to be read before list is reassigned, because after the
                        // next line list holds only the chapters.
                        val detail = list.detail
                        list = list.chapters
                        if (detail != null) {
                            view.showDetail(detail)
                        }
                    }
                    if (!list.isNullOrEmpty()) {
                        view.showChapters(list)
                        view.hideLoading()
                        // The timer is closed only on this path, where chapters were actually
                        // shown.
                        TimeMonitor.getInstance().endMonitor("getChapters")
                    } else {
                        // A null or empty list counts as a failure: for example, zero chapters
                        // produce a NullPointerException that reaches the view as showError(e, 2).
                        onError(NullPointerException())
                    }
                },
                onError = onError
            )
        )
    }

    override fun getChapterDetail(bookId: String, txtChapter: List<TxtChapter>) {
        // cancel the previous request if it is still running
        subscription.takeIf {
            // The field is cleared before dispose, so a stale handle is never disposed twice.
            it != null && !it.isDisposed
        }?.run {
            subscription = null
            dispose()
        }
        // True only until the first callback, whether success or error, so later results are
        // handled differently from the first one.
        var needToast = true

        TimeMonitor.getInstance().beginMonitor("getChapterDetail", "获取章节数据")


        // Working copy of the requested chapters, separate from the list given to the model. Each
        // callback removes its head, so results are paired with chapters in request order.
        val list = ArrayList(txtChapter)

        model.updateChapterContent(
            bookId, txtChapter,
            createObserver(
                onSubscribe = { subscription = it },
                onNext = {
                    list.removeAt(0)
                    if (needToast) {
                        // The first successful result triggers showChapterStart, and every later
                        // one triggers showChapterFinish.
                        view.showChapterStart()
                    } else {
                        view.showChapterFinish()
                    }
                    needToast = false
                    TimeMonitor.getInstance().endMonitor("getChapterDetail")
                },
                onError = {
                    val current = list.removeAt(0)
                    if (needToast) {
                        // The failed chapter is shown only if the error arrives before any other
                        // result. Later errors just drop their chapter from the copy.
                        view.showChapter(current)
                    }
                    needToast = false
                }
            )
        )
    }

    override fun bookDetail(bookId: String) {
        view.showLoading()
        // On failure the view still gets showDetailWithChapters, with null in place of the data.
        model.bookDetail(
            bookId,
            createObserver(
                onNext = {
                    view.hideLoading()
                    view.showDetailWithChapters(it)
                },
                onError = {
                    view.hideLoading()
                    view.showDetailWithChapters(null)
                }
            )
        )
    }

    override fun correctTag() {
        view.showLoading()
        model.getCorrectTags(
            createObserver(
                onNext = {
                    view.hideLoading()
                    view.showCorrectTags(it.data)
                },
                onError = {
                    view.hideLoading()
                    context.showToast(it.getErrorMessage())
                }
            )
        )
    }

    override fun getFonts() {
        // The built-in default font is always put first. For example, a server list [A, B] becomes
        // [DEFAULT, A, B].
        model.getFonts(
            createObserver(
                onNext = {
                    val list = ArrayList<Font>(it.data)
                    list.add(0, Font.DEFAULT)
                    view.showFonts(list)
                },
                onError = { view.showError(it) }
            )
        )
    }

    override fun getReadingState(session: Int, order: Int, offset: Int, hasMore: Boolean) {
        model.info(
            session, order,
            createObserver(
                onNext = {
                    if (it.code == 200) {
                        // Code 200 passes hasMore through unchanged, code 2 forces it to false,
                        // and any other code leaves the view untouched.
                        view.showReadingState(session, offset, hasMore)
                    } else if (it.code == 2) {
                        view.showReadingState(session, offset, false)
                    }
                }
            )
        )
    }

    override fun readRecords(sortType: Long, bookId: String) {
        model.readRecord(
            sortType, bookId,
            createObserver(
                onNext = { view.showRelatedNovels(it.data) }
            )
        )
    }

    override fun deleteChapter(bookId: String) {
        // No callbacks are given, so the presenter ignores the outcome of the unFollow call.
        model.unFollow(
            bookId,
            createObserver()
        )
    }

    override fun uploadUrl(
        trackType: Int,
        device: String,
        book_id: String,
        book_name: String,
        device_model: String,
        sys_version: String,
        app_version: String,
        chapter_id: String,
        chapter_name: String,
        content: String,
    ) {
        // On success the server's msg is shown as a toast. On failure the toast shows the error
        // message.
        model.tribulationCommit(
            trackType,
            device,
            book_id,
            book_name,
            device_model,
            sys_version,
            app_version,
            chapter_id,
            chapter_name,
            content,
            createObserver(
                onNext = {
                    context.showToast(it.msg)
                },
                onError = {
                    context.showToast(it.getErrorMessage())
                }
            )
        )
    }
}
