/*
 * Shows a paged, pull-to-refresh list of novels for one bookstore column, chosen by index from the
 * columns for the current sort mode. onLazyLoad wires the list, status layout, swipe refresh and
 * load-more footer, makes the first request, and then follows ReadingPref changes. loadData picks
 * the page and asks the presenter either for a sort-mode page or for a keyword search.
 * showNovelPageWithFlags then replaces or appends the items and advances page. The isRefreshing
 * flag carries the kind of request from loadData to that callback.
 */
package com.lanlatra.novel.modules.bookstore.ui.category

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.global.GlobalCache as Global
import com.lanlatra.basic.global.bindGlobalData
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.bookstore.adapter.BookCategoryContentAdapter
import com.lanlatra.novel.bookstore.comment.BookStoreView
import com.lanlatra.novel.bookstore.comment.BookstorePresenter
import com.lanlatra.novel.bookstore.comment.CategoryActionCallback
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.sharebean.SimpleNovelBean
import app.view.bindView

@BindPresenter(BookstorePresenter::class)
class BookByOrderFragment : BaseFragment(R.layout.fragment_book_by_order_list), BookStoreView {

    companion object {
        /**
         * The two arguments are read later: is_new_novel in onLazyLoad, and index lazily through
         * indexArg.
         */
        fun newInstance(index: Int, isNewNovel: Boolean): BookByOrderFragment {
            val bundle = Bundle()
            bundle.putBoolean("is_new_novel", isNewNovel)
            bundle.putInt("index", index)
            return BookByOrderFragment().apply { arguments = bundle }
        }
    }

    /**
     * Read from arguments in onLazyLoad; true sends requests through reportPageChange, false
     * through reportSearch.
     */
    private var isNewNovel: Boolean = false

    private lateinit var statusLayout2: StatusLayout

    /**
     * Position in BookStoreColumn.getItems(sortType), or 0 when there are no arguments.
     */
    private val indexArg: Int by lazy {
        arguments?.getInt("index", 0) ?: 0
    }

    /**
     * Null when indexArg is past the end of the column list; loadData then searches with an empty
     * keyword.
     */
    private var column: BookStoreColumn.Item? = null

    private val recyclerView: RecyclerView by bindView(R.id.rv)
    private val adapter = BookCategoryContentAdapter()

    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.srl)
    private val presenter: CategoryActionCallback by lazy { PresenterProviders.of(this).get(0) as CategoryActionCallback }

    /**
     * Starts from the cached ReadingPref mode, or 1 when nothing is cached, and is replaced by the
     * ReadingPref listener.
     */
    private var sortType: Int = Global.getInstance()[ReadingPref::class.java]?.mode ?: 1

    /**
     * Next page for load-more; it changes only after a successful response, so a retried or failed
     * load-more asks for the same page again.
     */
    private var page = 1
    /**
     * Set by the latest loadData call and read by showNovelPageWithFlags to choose between
     * replacing and appending items.
     */
    private var isRefreshing = false


    override fun onLazyLoad() {
        isNewNovel = arguments?.getBoolean("is_new_novel", false) ?: false
        column = BookStoreColumn.getItems(sortType).getOrNull(indexArg)

        recyclerView.adapter = adapter
        statusLayout2 = StatusLayout.createDefaultStatusLayout(refreshLayout)
        statusLayout2.setRetryOnClickListener {
            loadData(false)
        }
        adapter.getLoadMoreViewHolder().footerView = refreshLayout

        refreshLayout.setColorSchemeResources(
                R.color.colorMainForeground,
                R.color.colorMainForegroundDark
        )

        refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        adapter.setLoadMoreListener {
            loadData(false)
        }

        // page is still 1 here, so the first request fetches page 1, and its items are appended to
        // the empty adapter.
        loadData(false)

        bindGlobalData(ReadingPref::class.java, object : Global.ValueListener<ReadingPref> {
            override fun onChanged(value: ReadingPref?) {
                val type = value?.mode ?: 1
                // Only a real mode change takes the same index in the new mode's column list and
                // refreshes from page 1.
                if (type != sortType) {
                    sortType = type
                    column = BookStoreColumn.getItems(sortType).getOrNull(indexArg)
                    loadData(true)
                }
            }

        }, false)
    }

    private fun loadData(isRefresh: Boolean) {
        this.isRefreshing = isRefresh

        // A refresh requests page 1 through this local copy and leaves this.page alone until a
        // successful response sets it to 2.
        var page = this.page
        if (isRefresh) {
            page = 1
            adapter.getLoadMoreViewHolder().reset()
        } else {
            // Non-refresh loads (first load, retry, load-more) hide any swipe spinner that is
            // still showing.
            refreshLayout.isRefreshing = false
        }

        if (isNewNovel) {
            presenter.reportPageChange(
                    sortType,
                    page
            )
        } else {
            val keyword = column?.key ?: ""
            presenter.reportSearch(keyword, page)
        }
    }

    override fun showNovelPageWithFlags(novels: List<SimpleNovelBean>?, success: Boolean, finishShowMore: Boolean) {
        if (success) {
            statusLayout2.showContent()
            // On success the list must not be null; a null list throws here.
            novels!!
            if (isRefreshing) {
                refreshLayout.isRefreshing = false
                adapter.setItems(novels)
                // After a refresh page 1 is on screen, so the next load-more asks for page 2; each
                // append then adds one, e.g. 2 becomes 3.
                page = 2
            } else {
                adapter.addItems(novels)
                page++
            }
            // The footer keeps loading only when this batch had items and finishShowMore is false;
            // otherwise it shows the end.
            if (!novels.isNullOrEmpty() && !finishShowMore) {
                adapter.getLoadMoreViewHolder().showLoading()
            } else {
                adapter.getLoadMoreViewHolder().showEnd()
            }
            if (adapter.isEmpty()) {
                statusLayout2.showEmpty()
            }
        } else {
            // Failure with nothing shown gives the retry error screen; a failed refresh keeps the
            // old items and shows a toast; a failed load-more marks the footer as failed.
            when {
                adapter.isEmpty() -> statusLayout2.showError()
                isRefreshing -> {
                    refreshLayout.isRefreshing = false
                    context.showToast("刷新失败")
                }
                else -> {
                    adapter.getLoadMoreViewHolder().showError()
                }
            }
        }
    }
}
