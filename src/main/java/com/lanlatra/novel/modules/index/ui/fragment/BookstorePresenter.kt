/*
 * Drives the main bookstore page from the reading mode in GlobalCache, which is treated as 1 when
 * absent. Mode 2 picks the reversed tab title array and rebuilds the pages, and only mode 1 marks
 * the gender icons selected. onLazyLoad must run before the other members. It subscribes, loads
 * titles, attaches the pager, binds the indicator and sets the click handlers. The gender toggle
 * writes a new mode and calls onChanged itself. scrollToTop either scrolls the current page up or
 * refreshes it.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.global.GlobalCache as Global
import com.lanlatra.basic.ui.LifecycleContextWrapper
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.widget.IndicatorHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class BookstorePresenter(private val fragment: BookstoreFragment) :
    LifecycleContextWrapper<BookstoreFragment>(fragment),
    Global.ValueListener<ReadingPref> {

    private var indicatorNavigationAdapter: CommonNavigatorAdapter? = null
    private var reversed = false
    private val titles = mutableListOf<String>()

    private fun syncIcons() {
        // Each child of idGender gets its 1-based position as tag and is selected only in mode 1;
        // with two children the tags are 1 and 2, both selected in mode 1 and both cleared
        // otherwise.
        val reading: ReadingPref? = Global.getInstance().get(ReadingPref::class.java)
        val mode = reading?.mode ?: 1
        // icons are selected while mode is 1
        val selected = mode == 1
        for (i in 0 until host.idGender.childCount) {
            host.idGender.getChildAt(i).also {
                it.tag = i + 1
                it.isSelected = selected
            }
        }
    }

    private fun loadTitles() {
        val temp = if (!reversed) {
            context.resources.getStringArray(R.array.book_store_tab_titles).toList()
        } else {
            context.resources.getStringArray(R.array.book_store_tab_titles_reversal).toList()
        }
        // Refills the same list object handed to bindTitles instead of replacing it, since titles
        // is a val.
        titles.clear()
        titles.addAll(temp)
    }

    override fun onLazyLoad() {
        Global.getInstance().addListener(ReadingPref::class.java, this, true)
        loadTitles()

        bindAdapter()
        fragment.tvSearch.setOnClickListener {
            ARouter.getInstance()
                .build("/search/my_search")
                .navigation(context)
        }
        fragment.tvSearch2.setOnClickListener {
            ARouter.getInstance()
                .build("/search/my_search")
                .navigation(context)
        }

        val indicator = host.indicator
        IndicatorHelper.bind(indicator, host.viewPager)
        indicatorNavigationAdapter = IndicatorHelper.bindTitles(indicator, titles) {
            fragment.viewPager.currentItem = it
        }

        // Flips the mode, 1 to 2 and any other value to 1, starting from a new ReadingPref when
        // none is cached. It stores the result and then calls onChanged directly.
        host.idGender.setOnClickListener {
            val readingPref = Global.getInstance().get(ReadingPref::class.java)
                ?: ReadingPref()
            readingPref.mode = if (readingPref.mode == 1) {
                2
            } else {
                1
            }
            Global.getInstance().put(ReadingPref::class.java, readingPref)
            onChanged(readingPref)
        }
        syncIcons()
    }

    fun release() {
        Global.getInstance().removeListener(ReadingPref::class.java, this)
    }

    /**
     * Acts only when the current page is an inflated BookstoreChildFragment. If that page is not
     * at the top, it smooth-scrolls to position 0. If it is already at the top, it shows the
     * refresh spinner and refetches after 500 ms.
     */
    fun scrollToTop() {
        (fragment.pagerAdapter.primaryFragment as? BookstoreChildFragment)?.run {
            if (isViewInflated()) {
                val recyclerView = recyclerView
                if (recyclerView.canScrollVertically(-1)) {
                    recyclerView.smoothScrollToPosition(0)
                } else {
                    refreshLayout.isRefreshing = true
                    this@BookstorePresenter.postDelayed(RefreshTask(this), 500)
                }
            }
        }
    }

    /**
     * Refetches the child's bookstore for its gender, then hides the spinner that scrollToTop
     * turned on.
     */
    private class RefreshTask(private val child: BookstoreChildFragment) : Runnable {

        override fun run() {
            child.bookstorePresenter.fetchBookstore(child.gender)
            child.refreshLayout.isRefreshing = false
        }
    }

    fun bindAdapter() {
        fragment.viewPager.adapter = fragment.pagerAdapter
    }

    override fun onChanged(value: ReadingPref?) {
        val isReversal = value?.mode == 2
        // The reversal state is unchanged, so only the icon selection is refreshed.
        if (reversed == isReversal) {
            syncIcons()
            return
        }

        reversed = isReversal

        // Old page fragments are dropped before new titles load so the pages are rebuilt in the
        // new order, then the indicator redraws.
        host.pagerAdapter.clearFragments()
        loadTitles()
        indicatorNavigationAdapter?.notifyDataSetChanged()
        syncIcons()
    }
}
