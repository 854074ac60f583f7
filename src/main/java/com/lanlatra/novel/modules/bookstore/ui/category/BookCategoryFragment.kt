/*
 * Shows a paged, pull-to-refresh list of novels for one category and order, both taken from the
 * fragment arguments. onLazyLoad wires the list, status layout, swipe refresh and load-more, then
 * makes the first request. loadData asks the presenter for pages of 20 items. showNovelListPage
 * replaces or appends the results and treats a batch shorter than 20 as the end of the list.
 */
package com.lanlatra.novel.modules.bookstore.ui.category

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.bookstore.adapter.BookCategoryContentAdapter
import com.lanlatra.novel.bookstore.comment.BookStoreView
import com.lanlatra.novel.bookstore.comment.BookstorePresenter
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import app.view.bindView

@BindPresenter(BookstorePresenter::class)
class BookCategoryFragment : BaseFragment(R.layout.fragment_book_category), BookStoreView {
    companion object {
        fun newInstance(categoryId: Long, order: String?): BookCategoryFragment {
            return BookCategoryFragment().apply {
                arguments = Bundle().apply {
                    putLong("category_id", categoryId)
                    putString("order", order)
                }
            }
        }
    }

    /**
     * The first bound presenter, cast to BookstorePresenter; it throws if a presenter of another
     * type comes first.
     */
    private val presenter: BookstorePresenter by lazy { PresenterProviders.of(this).get(0) as BookstorePresenter }

    /**
     * Needs arguments, so the fragment must be built through newInstance; it is passed to the
     * presenter as an Int.
     */
    private val categoryId: Long by lazy {
        arguments!!.getLong("category_id")
    }
    /**
     * A missing order is sent as an empty string.
     */
    private val order: String? by lazy {
        arguments!!.getString("order")
    }

    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.srl)
    private val recyclerView: RecyclerView by bindView(R.id.rv_category)
    private val adapter = BookCategoryContentAdapter()
    private lateinit var statusLayout3: StatusLayout

    private var page = 1
    private var isRefreshing = false

    override fun onLazyLoad() {
        recyclerView.adapter = adapter

        statusLayout3 = StatusLayout.createDefaultStatusLayout(refreshLayout)
        statusLayout3.setRetryOnClickListener { loadData(false) }

        adapter.getLoadMoreViewHolder().footerView = refreshLayout
        refreshLayout.setColorSchemeResources(
            R.color.colorMainForeground,
            R.color.colorMainForegroundDark
        )
        refreshLayout.setOnRefreshListener { loadData(true) }
        adapter.setLoadMoreListener { loadData(false) }
        // page starts at 1, so the first non-refresh load fetches page 1.
        loadData(false)
    }

    private fun loadData(isRefresh: Boolean) {
        this.isRefreshing = isRefresh
        // A refresh requests page 1 without touching this.page; only a successful response moves
        // this.page to 2.
        var page = this.page
        if (isRefresh) {
            page = 1
        } else {
            refreshLayout.isRefreshing = false
        }
        // The page size 20 here must match the check in showNovelListPage, which uses it to detect
        // the last page.
        presenter.reportCategoryClick(categoryId.toInt(), order ?: "", page, 20)
    }

    override fun showNovelListPage(novels: List<SimpleNovelBean>?, success: Boolean) {
        if (success) {
            statusLayout3.showContent()
            // On success the list must not be null; a null list throws here.
            novels!!
            if (isRefreshing) {
                refreshLayout.isRefreshing = false
                adapter.setItems(novels)
                page = 2
            } else {
                adapter.addItems(novels)
                page++
            }
            // For example, 20 items keep the loading footer, and 13 items end the list. An empty
            // adapter then shows the empty state instead of the end footer.
            if (!novels.isNullOrEmpty() && novels.size >= 20) {
                adapter.getLoadMoreViewHolder().showLoading()
            } else {
                if (adapter.isEmpty()) {
                    statusLayout3.showEmpty()
                } else {
                    adapter.getLoadMoreViewHolder().showEnd()
                }
            }
        } else {
            // Failure with nothing shown gives the retry error screen; a failed refresh keeps the
            // old items and shows a toast; otherwise the footer shows the error.
            when {
                adapter.isEmpty() -> statusLayout3.showError()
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
