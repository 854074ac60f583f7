package com.lanlatra.novel.modules.bookstore.ui.category

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.global.Global
import com.lanlatra.basic.global.bindToLifecycle
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.basic.util.BookStoreColumns
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.makeToast
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.bookstore.adapter.BookCategoryContentAdapter2
import com.lanlatra.novel.bookstore.comment.BookStoreView
import com.lanlatra.novel.bookstore.comment.BookstorePresenter
import com.lanlatra.novel.bookstore.comment.CategoryActionCallback
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.sharebean.SimpleNovelBean
import common.extension.android.view.bindView

@BindPresenter(BookstorePresenter::class)
class BookByOrderFragment : BaseFragment(R.layout.fragment_book_by_order_list), BookStoreView {

    companion object {
        fun newInstance(index: Int, isNewNovel: Boolean): BookByOrderFragment {
            val bundle = Bundle()
            bundle.putBoolean("is_new_novel", isNewNovel)
            bundle.putInt("index", index)
            return BookByOrderFragment().apply { arguments = bundle }
        }
    }

    private var isNewNovel: Boolean = false

    private lateinit var statusLayout2: StatusLayout

    private val indexArg: Int by LazyUtils.create {
        arguments?.getInt("index", 0) ?: 0
    }

    private var column: BookStoreColumn.Item? = null

    private val recyclerView: RecyclerView by bindView(R.id.rv)
    private val adapter = BookCategoryContentAdapter2()

    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.srl)
    private val presenter: CategoryActionCallback by lazyPresenter()

    private var sortType: Int = Global.getInstance()[ReadingPref::class.java]?.type ?: 1

    private var page = 1
    private var isRefreshing = false


    override fun onLazyLoad() {
        isNewNovel = arguments?.getBoolean("is_new_novel", false) ?: false
        column = BookStoreColumns.getOrNull(BookStoreColumn.getItems(sortType), indexArg)

        recyclerView.adapter = adapter
        statusLayout2 = StatusLayout.createDefaultStatusLayout(refreshLayout)
        statusLayout2.setRetryOnClickListener {
            loadData(false)
        }
        adapter.loadMoreViewHolder.setFooterView(refreshLayout)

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

        loadData(false)

        bindToLifecycle(this, ReadingPref::class.java, object : Global.ValueListener<ReadingPref> {
            override fun onChanged(value: ReadingPref?) {
                val type = value?.type ?: 1
                if (type != sortType) {
                    sortType = type
                    column = BookStoreColumns.getOrNull(BookStoreColumn.getItems(sortType), indexArg)
                    loadData(true)
                }
            }

        }, false)
    }

    private fun loadData(isRefresh: Boolean) {
        this.isRefreshing = isRefresh

        var page = this.page
        if (isRefresh) {
            page = 1
            adapter.loadMoreViewHolder.reset()
        } else {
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

    override fun showNovelPageWithFlags(novels: List<SimpleNovelBean>?, success: Boolean, hasNext: Boolean) {
        if (success) {
            statusLayout2.showContent()
            novels!!
            if (isRefreshing) {
                refreshLayout.isRefreshing = false
                adapter.setItems(novels)
                page = 2
            } else {
                adapter.addItems(novels)
                page++
            }
            if (!novels.isNullOrEmpty() && !hasNext) {
                adapter.loadMoreViewHolder.showLoading()
            } else {
                adapter.loadMoreViewHolder.showEnd()
            }
            if (adapter.isEmpty) {
                statusLayout2.showEmpty()
            }
        } else {
            when {
                adapter.isEmpty -> statusLayout2.showError()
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
