/*
 * Turns bookstore screen events into BookstoreApi requests and passes each result to the
 * BookStoreView; createModel supplies a BookstoreRepository as the model. Every request passes an
 * RxObservers observer: its second lambda handles the response and its third handles failure,
 * usually by calling the same view method with null and a false flag. Three fields carry state
 * between calls: whether the last loaded novel had chapters, a guard against overlapping heat tag
 * requests, and the subscription of the latest category list request so that it can be cancelled.
 */
package com.lanlatra.novel.bookstore.comment

import android.content.Context
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.util.showToast
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Collections

class BookstorePresenter (context: Context) : BasePresenter<BookstoreApi, BookStoreView>(context), CategoryActionCallback {
    /**
     * Set by the last successful detail load and not reset on failure, so it decides whether the
     * next failed detail load shows a toast.
     */
    private var hasChapters = false
    private var disposable: Disposable? = null
    /**
     * Cleared in both the success and failure callbacks; while it is true, reportTabChange returns
     * without sending a request.
     */
    private var heatTagsLoading = false

    override fun createModel(): BookstoreApi {
        return BookstoreRepository()
    }

    override fun reportPosition(position: Int) {
        model.fetchFinalCategoryNovels(position, RxObservers.create(null, { _, novels ->
            val list = novels.filter { !it.books.isNullOrEmpty() }
            view.showCategoryNovels(list.toList())
        }, { _, _ ->
            view.showError(null)
        }))
    }

    override fun reportSearch(url: String, page: Int) {
        model.fetchColumnPage(
            url, page, RxObservers.create(null, { _, o ->
                val novels = o.data.novels ?: arrayListOf()
                // More loading ends once the requested page reaches the page count, e.g. page 3
                // with pageCount 3 gives true; a null novels list is shown as empty.
                view.showNovelPageWithFlags(novels, true, o.data.pageCount <= page)
            }, { _, _ ->
                view.showNovelPageWithFlags(null, success = false, finishShowMore = false)
            })
        )
    }

    override fun reportExposure() {
        view.showLoading()
        model.fetchCollectionBook(RxObservers.create(null, { _, list ->
            view.showCollBook(list)
            // The loading shown before the request is hidden on both success and failure.
            view.hideLoading()
        }, { _, _ ->
            view.hideLoading()
            context.showToast("正在获取章节数据，请稍后再试")
        }))
    }

    override fun reportKeyword(author: String) {
        model.fetchBooksByName(author, RxObservers.create(null, { _, o ->
            view.showItems(o.data.toMutableList<Any>())
            view.hideLoading()
        }, { _, _ ->
            view.showItems(Collections.emptyList())
            view.hideLoading()
        })
        )
    }

    fun loadFilteredNovels(tag: Int, order: String, page: Int, pageSize: Int) {
        model.fetchRankBooks(
            tag, order, page, pageSize, RxObservers.create(null, { _, o ->
                view.showSimilarNovels(o.data, true)
            }, { _, _ ->
                view.showSimilarNovels(null, success = false)
            }))
    }

    override fun reportNovelClick(bookId: Long, bookCityId: Int?, from: String, fromSearch: Boolean) {
        // Opens started from search show no spinner, but hideLoading still runs on both outcomes.
        if (fromSearch.not()) view.showLoading()
        model.fetchNovelDetail(bookId, bookCityId, from, fromSearch, RxObservers.create(null, { _, o ->
            hasChapters = !o.data.chapters.isNullOrEmpty()
            view.showNovelDetail(o.data)
            view.hideLoading()
        }, { _, e ->
            view.showError(e)
            view.hideLoading()
            view.onNovelDetailFailed()
            // Only report the failure when no chapters were loaded before
            if (hasChapters.not()) context.showToast("获取书籍失败")
        }))
    }

    override fun reportPageChange(page: Int, pageSize: Int) {
        model.fetchColumnPageByIndex(
            page, pageSize, RxObservers.create(null, { _, o ->
                val novels = o.data.novels ?: arrayListOf()
                view.showNovelPageWithFlags(novels, success = true, finishShowMore = o.data.pageCount <= pageSize)
            }, { _, _ ->
                view.showNovelPageWithFlags(null, success = false, finishShowMore = false)
            }))
    }

    override fun reportPositionPair(tag: Int, page: Int) {
        model.fetchBookListByPage(
            tag, page, RxObservers.create(null, { _, o ->
                view.showPopularNovelPage(o.data, true)
            }, { _, _ ->
                view.showPopularNovelPage(null, false)
            }))
    }

    override fun reportTagClick(hotTag: Int?) {
        view.showLoading()
        model.fetchCategoryTags(hotTag, RxObservers.create(null, { _, o ->
            view.showCategoryTags(o.data)
            view.hideLoading()
        }, { _, e ->
            view.showError(e)
        }))
    }

    override fun reportTabChange(tab: Int) {
        // Skip while a heat tag request is still running
        if (heatTagsLoading) return
        heatTagsLoading = true
        model.fetchHeatTags(tab, RxObservers.create(null, { _, o ->
            heatTagsLoading = false
            view.showHeatTags(o.data)
        }, { _, _ ->
            heatTagsLoading = false
        }))
    }

    override fun reportAuthorClick(bookId: String, authorId: Long) {
        model.fetchAuthorBooks(
            bookId, authorId, RxObservers.create(null, { _, o ->
                view.showRankNovels(o.data)
                // onRankNovelsFinished runs on both paths, so the view leaves its pending state
                // even when the author books request fails.
                view.onRankNovelsFinished()
            }, { _, _ ->
                view.onRankNovelsFinished()
            }))
    }

    override fun reportCategoryClick(category: Int, order: String, page: Int, pageSize: Int) {
        // Cancel the previous list request before starting a new one
        disposable?.dispose()
        // The first lambda receives the new subscription and stores it, which is what lets the
        // next call dispose it.
        model.fetchBookList(category, order, page, pageSize, RxObservers.create({ _, d ->
            disposable = d
        }, { _, o ->
            view.showNovelListPage(o.data, true)
        }, { _, _ ->
            view.showNovelListPage(null, false)
        }))
    }
}
