package com.lanlatra.novel.modules.bookstore.ui.category

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ext.android.view.findView
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.createPresenter
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.bookstore.adapter.ChapterCatalogAdapter
import com.lanlatra.novel.bookstore.comment.BookStoreView
import com.lanlatra.novel.bookstore.comment.BookstorePresenter
import com.lanlatra.novel.bookstore.comment.CategoryActionCallback
import com.lanlatra.novel.modules.bookstore.ui.BookCatelogActivity
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.NovelDetail

@BindPresenter(BookstorePresenter::class)
class BookCatalogFragment : BaseFragment(R.layout.fragment_book_detail_catelog), BookStoreView {

    private val mRvCatelog: BaseRecyclerView by findView(R.id.rv_catelog)
    private val adapter: ChapterCatalogAdapter by unsafeLazy {
        ChapterCatalogAdapter { adapterPosition, adapter ->
            // when the list is reversed, map back to the chapter's real index
            val pos = if (sortView.isSelected) {
                adapter.itemCount - adapterPosition - 1
            } else adapterPosition

            novelDetail?.let {
                ARouter.getInstance()
                    .build("/reader/detail")
                    .withLong("book_id", bookId)
                    .withObject("coll_book", it.i())
                    .withInt("book_chapter_pos", pos)
                    .navigation(context)
            }
        }
    }

    private val presenter: CategoryActionCallback by createPresenter()

    private lateinit var mStaticLayout: StatusLayout

    private val bookId: Long
        get() = with(activity) {
            return@with (this as BookCatelogActivity).bookId
        }

    private val sortView: View
        get() = with(activity) {
            return@with (this as BookCatelogActivity).orderView
        }

    private var novelDetail: NovelDetail? = null
    private var catalogLoaded = false

    override fun onInitView() {
        isLazyLoaded = true
        mStaticLayout = StatusLayout.createDefaultStatusLayout(mRvCatelog)
        mStaticLayout.isAnimable = false
        mRvCatelog.adapter = adapter
        mRvCatelog.fastScroller.setOnFastScrollingListener {
            adapter.setExpanded(it)
        }
        mStaticLayout.showLoadingLayout()
        mStaticLayout.setRetryOnClickListener { findRootGroup() }
        findRootGroup()
    }

    protected fun findRootGroup() {
        presenter.queryNovel(bookId, null, (activity as BookCatelogActivity).from, true)
    }

    private fun bindDetail(detail: NovelDetail) {
        sortView.setOnClickListener {
            it.isSelected = !it.isSelected
            adapter.reverse()
        }

        val catalogs=detail.h()
        if (!catalogs.isNullOrEmpty()){
            mStaticLayout.showContentLayout()
            adapter.setItems(catalogs)
            if (sortView.isSelected) {
                adapter.reverse()
            }
            sortView.isEnabled=true
        } else if (detail.t() && !catalogLoaded) {
            mStaticLayout.showLoadingLayout()
        } else {
            mStaticLayout.showEmptyLayout()
        }
    }

    override fun hideLoading() {
        catalogLoaded = true
        val detail =novelDetail
        if (isLazyLoaded && detail != null) {
            val catalogs = detail.h()
            if (catalogs.isNullOrEmpty()) {
                mStaticLayout.showEmptyLayout()
            }
        }
    }

    override fun showNovelDetail(novelDetail: NovelDetail) {
        this.novelDetail = novelDetail
        bindDetail(novelDetail)
    }
}
