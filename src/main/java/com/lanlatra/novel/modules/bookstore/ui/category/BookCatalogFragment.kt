/*
 * Shows the chapter list of one novel inside a BookCatelogActivity and opens the reader at a
 * tapped chapter. onInitView shows a loading state and asks the presenter for the book. The
 * presenter later calls showNovelDetail and hideLoading, which share novelDetail and catalogLoaded
 * to choose between the content, loading and empty states. The host's order view toggles reversed
 * order, and its selected flag is read both when binding items and when mapping a tap back to a
 * chapter.
 */
package com.lanlatra.novel.modules.bookstore.ui.category

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import app.view.bindView
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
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

    private val mRvCatelog: BaseRecyclerView by bindView(R.id.rv_catelog)
    private val adapter: ChapterCatalogAdapter by lazy {
        ChapterCatalogAdapter { adapterPosition, adapter ->
            // when the list is reversed, map back to the chapter's real index
            val pos = if (sortView.isSelected) {
                // Example: with 10 items reversed, a tap at position 0 gives 10 - 0 - 1 = 9, the
                // last chapter.
                adapter.itemCount - adapterPosition - 1
            } else adapterPosition

            // Taps before a detail has arrived do nothing.
            novelDetail?.let {
                ARouter.getInstance()
                    .build("/reader/detail")
                    .withString("book_id", bookId.toString())
                    .withParcelable("coll_book", it.toCollBookBean())
                    .withInt("book_chapter_pos", pos)
                    .navigation(context)
            }
        }
    }

    /**
     * Takes the first presenter the providers hold for this fragment and casts it to the callback
     * interface.
     */
    private val presenter: CategoryActionCallback by lazy { PresenterProviders.of(this).get(0) as CategoryActionCallback }

    private lateinit var mStaticLayout: StatusLayout

    /**
     * Both getters cast the host activity, so they throw if the fragment is detached or hosted by
     * any other activity.
     */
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
        setLazyLoaded(true)
        mStaticLayout = StatusLayout.createDefaultStatusLayout(mRvCatelog)
        mRvCatelog.adapter = adapter
        mRvCatelog.fastScroller.setOnFastScrollingListener {
            adapter.setExpanded(it)
        }
        mStaticLayout.showLoading()
        mStaticLayout.setRetryOnClickListener { findRootGroup() }
        findRootGroup()
    }

    protected fun findRootGroup() {
        presenter.reportNovelClick(bookId, null, (activity as BookCatelogActivity).from, true)
    }

    private fun bindDetail(detail: NovelDetail) {
        // Each new detail sets this listener again, replacing the previous one.
        sortView.setOnClickListener {
            it.isSelected = !it.isSelected
            adapter.reverse()
        }

        val catalogs=detail.chapters
        if (!catalogs.isNullOrEmpty()){
            mStaticLayout.showContent()
            adapter.setItems(catalogs)
            // New items arrive in forward order, so a reversed selection kept from earlier is
            // applied again.
            if (sortView.isSelected) {
                adapter.reverse()
            }
            sortView.isEnabled=true
        } else if (detail.chapters == null && !catalogLoaded) {
            mStaticLayout.showLoading()
        } else {
            mStaticLayout.showEmpty()
        }
    }

    override fun hideLoading() {
        // Set first so that a later showNovelDetail with null chapters shows empty instead of
        // loading.
        catalogLoaded = true
        val detail =novelDetail
        // Only handles a detail that has already arrived. If none has, bindDetail picks the state
        // when it comes.
        if (isLazyLoaded && detail != null) {
            val catalogs = detail.chapters
            if (catalogs.isNullOrEmpty()) {
                mStaticLayout.showEmpty()
            }
        }
    }

    override fun showNovelDetail(novelDetail: NovelDetail) {
        this.novelDetail = novelDetail
        bindDetail(novelDetail)
    }
}
