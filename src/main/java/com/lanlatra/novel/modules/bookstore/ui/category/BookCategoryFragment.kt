package com.lanlatra.novel.modules.bookstore.ui.category

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenterOf
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.makeToast
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.bookstore.adapter.BookCategoryContentAdapter
import com.lanlatra.novel.bookstore.comment.BookStoreView
import com.lanlatra.novel.bookstore.comment.BookstorePresenter
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import common.extension.android.view.bindView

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

    private val presenter: BookstorePresenter by lazyPresenterOf(this)

    private val categoryId: Long by LazyUtils.create {
        arguments!!.getLong("category_id")
    }
    private val order: String? by LazyUtils.create {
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

        adapter.loadMoreViewHolder.setFooterView(refreshLayout)
        refreshLayout.setColorSchemeResources(
            R.color.colorMainForeground,
            R.color.colorMainForegroundDark
        )
        refreshLayout.setOnRefreshListener { loadData(true) }
        adapter.setLoadMoreListener { loadData(false) }
        loadData(false)
    }

    private fun loadData(isRefresh: Boolean) {
        this.isRefreshing = isRefresh
        var page = this.page
        if (isRefresh) {
            page = 1
        } else {
            refreshLayout.isRefreshing = false
        }
        presenter.loadFilteredNovels(
            categoryId = categoryId.toInt(),
            orderBy = order,
            pageNum = page,
            pageSize = 20
        )
    }

    override fun showSimilarNovels(novels: List<SimpleNovelBean>?, success: Boolean) {
        if (success) {
            statusLayout3.showContent()
            novels!!
            if (isRefreshing) {
                refreshLayout.isRefreshing = false
                adapter.setItems(novels)
                page = 2
            } else {
                adapter.addItems(novels)
                page++
            }
            if (!novels.isNullOrEmpty() && novels.size >= 20) {
                adapter.loadMoreViewHolder.showLoading()
            } else {
                if (adapter.isEmpty) {
                    statusLayout3.showEmpty()
                } else {
                    adapter.loadMoreViewHolder.showEnd()
                }
            }
        } else {
            when {
                adapter.isEmpty -> statusLayout3.showError()
                isRefreshing -> {
                    refreshLayout.isRefreshing = false
                    context.makeToast("刷新失败")
                }
                else -> {
                    adapter.loadMoreViewHolder.showError()
                }
            }
        }
    }

}
