/*
 * Acts as the BookstoreView for one bookstore tab and updates the host fragment's views directly.
 * A swipe-to-refresh gesture or onRelease asks the fragment's bookstore presenter to fetch data
 * for this gender. Results then come back through showBookstore, showLoading and hideLoading.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import com.lanlatra.basic.ui.LifecycleContextWrapper
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.index.bookstore.BookstoreView
import com.lanlatra.novel.modules_index.R

class BookstoreChildPresenter(
    fragment: BookstoreChildFragment, private val gender: Int
) : LifecycleContextWrapper<BookstoreChildFragment>(fragment), BookstoreView {

    /**
     * Needs the host's views to be bound, so it runs from onInitView before any data arrives.
     */
    override fun initView() {
        val fragment = host
        fragment.refreshLayout.setColorSchemeResources(
            R.color.colorMainForeground,
            R.color.colorMainForegroundDark
        )
        fragment.refreshLayout.setOnRefreshListener {
            fragment.bookstorePresenter.fetchBookstore(gender)
        }
        // The adapter is created here on its first access.
        fragment.recyclerView.adapter = fragment.adapter
    }

    override fun showBookstore(bookstoreBean: BookstoreBean) {
        // Replaces the adapter's whole data set with the new bean.
        host.adapter.bookstore = bookstoreBean
    }

    override fun showLoading(data: Any?) {
        host.refreshLayout.isRefreshing = true
    }

    override fun hideLoading(data: Any?) {
        host.refreshLayout.isRefreshing = false
    }

    override fun onRelease() {
        // Makes the same fetch call as a pull-to-refresh.
        return host.bookstorePresenter.fetchBookstore(gender)
    }
}
