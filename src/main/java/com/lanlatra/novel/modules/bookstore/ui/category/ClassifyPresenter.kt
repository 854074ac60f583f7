/*
 * Presenter for the bookstore classify screen. It wires the host fragment's menu, category-tag,
 * heat-tag and book lists, its swipe refresh, status layouts and tabs, then asks categoryCallback
 * for data. Results come back through the BookStoreView methods. loadBookList and
 * showNovelListPage share refreshing and pageIndex to decide whether a result replaces or extends
 * the list. initView must run before anything else, because it creates the lateinit status layouts
 * that every other method touches.
 */
package com.lanlatra.novel.modules.bookstore.ui.category

import android.view.View
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.ui.LifecycleContextWrapper
import com.lanlatra.basic.util.ResourceUtils
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.bookstore.comment.BookStoreView
import com.lanlatra.novel.modules.bookstore.bean.BookStoreClassifyMenu
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.bean.IndexBookStoreHeatTag
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

/**
 * 书城分类-获取列表
 *
 */
class ClassifyPresenter constructor(
    fragment: BookStoreClassifyFragment,
    private val categoryId: Int?
) : LifecycleContextWrapper<BookStoreClassifyFragment>(fragment), BookStoreView {

    /**
     * Created in initView. Any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mSlCategoryTag: StatusLayout

    private lateinit var mSlBookList: StatusLayout

    /**
     * 0 shows categoryContainer and 1 shows heatTagRecycler; refreshTabs handles no other value.
     */
    private var tabIndex = 0

    /**
     * Set on each loadBookList call and read when the result arrives, to choose replace or append
     * and to pick which spinner or footer to update.
     */
    private var refreshing = false

    /**
     * Next page to request for load-more. It starts at 1, rises by one per appended page, and
     * becomes 2 after a refresh result.
     */
    private var pageIndex = 1


    /**
     * Runs the block with the fragment as receiver, so bare names such as mSrlBook resolve to the
     * fragment's members.
     */
    private inline fun view(block: BookStoreClassifyFragment.() -> Unit) = host.block()

    /**
     * A subclass keeps the generic List element type at runtime so Gson can parse the raw JSON
     * into BookStoreClassifyMenu items.
     */
    class BookStoreClassifyMenuListType : TypeToken<List<BookStoreClassifyMenu>>()

    override fun initView() = view {
        menuRecycler.adapter = menuAdapter
        menuAdapter.setItems(
            ResourceUtils.parseRawResource<List<BookStoreClassifyMenu>>(
                this@ClassifyPresenter,
                R.raw.bookstore_ranking_order,
                BookStoreClassifyMenuListType().type
            )
        )
        mRvClassifyAllList.adapter = categoryTagAdapter
        mSlCategoryTag = StatusLayout.createDefaultStatusLayout(mRvClassifyAllList).apply {
            setRetryOnClickListener { loadCategories() }
        }
        mSrlBook.setColorSchemeResources(
            R.color.colorMainForeground,
            R.color.colorMainForegroundDark
        )
        mSrlBook.setOnRefreshListener { loadBookList(loadFirst = false, refresh = true) }
        mSlBookList = StatusLayout.createDefaultStatusLayout(mSrlBook).apply {
            setRetryOnClickListener { loadBookList(loadFirst = true) }
        }
        bookRecycler.adapter = bookAdapter
        bookAdapter.getLoadMoreViewHolder().footerView = mSrlBook
        bookAdapter.setLoadMoreListener { loadBookList(loadFirst = false, refresh = false) }
        heatTagRecycler.adapter = heatTagAdapter
        // Each click flips tabIndex between 0 and 1, whichever child was clicked.
        for (index in 0 until tabContainer.childCount) {
            tabContainer.getChildAt(index).apply {
                tag = index + 1
                setOnClickListener {
                    tabIndex = if (tabIndex == 0) 1 else 0
                    refreshTabs()
                }
            }
        }
        refreshTabs()
        // A null categoryId is reported as 1, the same default used for book requests.
        categoryCallback.reportTabChange(categoryId ?: 1)
    }

    fun loadCategories(): Unit = view {
        mSlCategoryTag.visibility = View.VISIBLE
        mSlCategoryTag.showContent()
        mSlBookList.visibility = View.GONE
        // Tags are requested only while the adapter is empty, so switching back to this view does
        // not fetch them again.
        if (categoryTagAdapter.isEmpty()) {
            categoryCallback.reportTagClick(categoryId)
        }
    }

    /**
     * loadFirst restarts paging from page 1 with a cleared list; refresh marks a pull-to-refresh
     * that replaces the list when it succeeds.
     */
    fun loadBookList(loadFirst: Boolean, refresh: Boolean = false): Unit = view {
        this@ClassifyPresenter.refreshing = refresh
        if (!refresh) {
            mSrlBook.isRefreshing = false
        } else {
            bookAdapter.getLoadMoreViewHolder().reset()
        }
        mSlCategoryTag.visibility = View.GONE
        mSlBookList.visibility = View.VISIBLE
        if (loadFirst) {
            pageIndex = 1
            bookAdapter.clearItems()
            mSrlBook.isEnabled = true
            bookAdapter.getLoadMoreViewHolder().reset()
        }
        if (bookAdapter.isEmpty()) {
            mSlBookList.showLoading()
        }
        // For example, a first load requests page 1 and its result sets pageIndex to 2, so the
        // next load-more requests page 2. A refresh always requests page 1.
        val pageNo = if (this@ClassifyPresenter.refreshing) 1 else pageIndex
        // The page size of 20 must match the size check in showNovelListPage, or the end footer is
        // shown at the wrong time.
        categoryCallback.reportCategoryClick(
            categoryId ?: 1,
            menuAdapter.selectedMenu?.name ?: "",
            pageNo,
            20
        )
    }

    /**
     * isFinal true means the request succeeded, and data is then asserted non-null. On false, the
     * error shows full-screen only if no books are listed yet.
     */
    override fun showNovelListPage(data: List<SimpleNovelBean>?, isFinal: Boolean) = view {
        if (isFinal) {
            if (refreshing) {
                mSrlBook.isRefreshing = false
                pageIndex = 2
                mSlBookList.showContent()
                bookAdapter.setItems(data!!)
            } else {
                pageIndex++
                mSlBookList.showContent()
                bookAdapter.addItems(data!!)
            }
            // A page with fewer than 20 items is taken as the last one, so the footer stops
            // offering load-more.
            if (data.isEmpty() || data.size < 20) {
                bookAdapter.getLoadMoreViewHolder().showEnd()
            } else {
                bookAdapter.getLoadMoreViewHolder().showLoading()
            }
            // Checked after merging, so an empty first page shows the empty state while an empty
            // later page keeps the list.
            if (bookAdapter.isEmpty()) {
                mSlBookList.showEmpty()
            }
        } else if (bookAdapter.isEmpty()) {
            mSlBookList.showError()
        } else {
            if (refreshing) {
                mSrlBook.isRefreshing = false
                showToast("刷新失败")
            } else {
                bookAdapter.getLoadMoreViewHolder().showError()
            }
        }
    }

    override fun showCategoryTags(tags: List<CategoryTag>) = view {
        categoryTagAdapter.setItems(tags)
    }

    override fun showHeatTags(tags: List<IndexBookStoreHeatTag>) = view {
       heatTagAdapter.setItems(tags)
    }

    private fun refreshTabs() = view {
        for (index in 0 until tabContainer.childCount) {
            tabContainer.getChildAt(index).apply {
                tag = index + 1
                isSelected = index == tabIndex
            }
        }
        when (tabIndex) {
            0 -> {
                categoryContainer.visibility = View.VISIBLE
                heatTagRecycler.visibility = View.GONE
            }
            1 -> {
                categoryContainer.visibility = View.GONE
                heatTagRecycler.visibility = View.VISIBLE
            }
        }
    }

    /**
     * These generic status callbacks only drive the category-tag layout; book list status is
     * handled in showNovelListPage.
     */
    override fun showLoaded(data: Any?) {
        mSlCategoryTag.showContent()
    }

    override fun showLoading(data: Any?) {
        mSlCategoryTag.showLoading()
    }

    override fun showError(throwable: Throwable?, data: Any?) {
        mSlCategoryTag.showError()
    }

}
