/*
 * Shows groups of category novels and keeps a status overlay and pull-to-refresh in step with each
 * load. onLazyLoad wraps statusNormalView in a StatusLayout, sends retry and swipe-refresh to the
 * same presenter.reportPosition(initialPosition) request, attaches the adapter and makes the first
 * request. The presenter answers through showCategoryNovels or showError, which stop the spinner
 * and switch the overlay to content, empty or error. Subclasses can change the layout, the wrapped
 * view and the requested position.
 */
package com.lanlatra.novel.modules.bookstore.ui.category

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.bookstore.adapter.FinalCategoryAdapter
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.bookstore.comment.BookStoreView
import com.lanlatra.novel.bookstore.comment.BookstorePresenter
import com.lanlatra.novel.bookstore.comment.CategoryActionCallback as NovelPresenter
import com.lanlatra.novel.modules_bookstore.R
import app.view.bindView

@BindPresenter(BookstorePresenter::class)
open class BookFinalFragment(@LayoutRes layoutRes: Int = R.layout.fragment_book_final) : BaseFragment(layoutRes), BookStoreView {
    /**
     * Read only on first use; it needs arguments holding "gender", which newInstance supplies, or
     * the non-null assertion throws.
     */
    private val gender by lazy { arguments!!.getInt("gender") }

    private val presenter by lazy { PresenterProviders.of(this).get(0) as NovelPresenter }

    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.srl)

    protected val recyclerView: RecyclerView by bindView(R.id.rv_final)

    private val adapter = FinalCategoryAdapter()

    protected open val statusNormalView: View
        get() = refreshLayout

    /**
     * Assigned in onLazyLoad, so showCategoryNovels and showError must not run before it.
     */
    private lateinit var mSl: StatusLayout

    protected fun refreshData() {
        presenter.reportPosition(initialPosition)
    }

    /**
     * Two groups whose books are null and empty give true, and so does an empty list; a single
     * group with books gives false.
     */
    private fun List<FinalCategoryNovel>.allBooksEmpty(): Boolean {
        if (isEmpty()) return true
        return all { it.books.isNullOrEmpty() }
    }

    protected open val initialPosition: Int
        get() = gender

    override fun onLazyLoad() {
        mSl = StatusLayout.createDefaultStatusLayout(statusNormalView)
        mSl.setRetryOnClickListener {
            presenter.reportPosition(initialPosition)
        }

        refreshLayout.setColorSchemeResources(R.color.colorMainForeground, R.color.colorMainForegroundDark)
        refreshLayout.setOnRefreshListener {
            presenter.reportPosition(initialPosition)
        }
        recyclerView.adapter = adapter
        presenter.reportPosition(initialPosition)
    }

    override fun showCategoryNovels(finalCategoryNovels: List<FinalCategoryNovel>) {
        adapter.setItems(finalCategoryNovels)
        // Cleared on every result, so the spinner stops even when the data is empty.
        refreshLayout.isRefreshing = false

        if (finalCategoryNovels.allBooksEmpty()) {
            mSl.showEmpty()
        } else {
            mSl.showContent()
        }
    }

    override fun showError(error: Throwable?, data: Any?) {
        mSl.showError()
        refreshLayout.isRefreshing = false
    }

    companion object Factory {
        fun newInstance(gender: Int): BookFinalFragment {
            return BookFinalFragment().apply {
                arguments = Bundle().apply {
                    putInt("gender", gender)
                }
            }
        }
    }
}
