/*
 * Wires the category page's views and keeps its two tab titles and pager order matched to the
 * reading mode in GlobalCache. onLazyLoad attaches adapters, subscribes to ReadingPref changes and
 * binds the indicator to the pager and titles. onChanged flips titles and pager order when mode 2
 * starts or stops, and release ends the subscription. showHeatTags receives tags through the
 * bookstore view contract.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.global.GlobalCache as Global
import com.lanlatra.basic.ui.LifecycleContextWrapper
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.novel.index.bookstore.BookstoreView
import com.lanlatra.novel.modules.bookstore.bean.IndexBookStoreHeatTag
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.widget.IndicatorHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class BookstoreClassifyPresenter(private val fragment: BookstoreClassifyFragment) :
    LifecycleContextWrapper<BookstoreClassifyFragment>(fragment), Global.ValueListener<ReadingPref>,
    BookstoreView {

    /**
     * Starts as [boys, girl] and is reversed in place while mode 2 is active.
     */
    private val titles = arrayListOf<String>()

    private var reversed = false

    init {
        titles.add(ColorUtils2.getString(this, R.string.boys))
        titles.add(ColorUtils2.getString(this, R.string.girl))
    }

    private var indicatorNavigationAdapter: CommonNavigatorAdapter? = null

    override fun onLazyLoad() {
        host.heatTagRecycler.adapter = host.heatTagAdapter
        host.viewPager.adapter = host.mPagerAdapter

        // If the listener fires during registration, indicatorNavigationAdapter is still null, so
        // only titles and pager order change; bindTitles below then reads the list already in
        // order.
        Global.getInstance().addListener(ReadingPref::class.java, this, true)

        fragment.tvSearch.setOnClickListener {
            ARouter.getInstance()
                .build("/search/my_search")
                .navigation(context)
        }

        val indicator = host.indicator
        IndicatorHelper.bind(indicator, host.viewPager)
        indicatorNavigationAdapter = IndicatorHelper.bindTitles(indicator, titles) {
            fragment.viewPager.currentItem = it
        }
    }

    fun release() {
        Global.getInstance().removeListener(ReadingPref::class.java, this)
    }

    override fun onChanged(value: ReadingPref?) {
        val isReversal = value?.mode == 2
        // The pager adapter is told on every call, while titles are flipped only on a real change,
        // so repeated mode-2 values do not reverse them twice.
        host.mPagerAdapter.setReversed(isReversal)
        if (reversed == isReversal) {
            return
        }

        titles.reverse()
        reversed = isReversal

        indicatorNavigationAdapter?.notifyDataSetChanged()
    }

    override fun showHeatTags(tags: List<IndexBookStoreHeatTag>) {
        // Only the first four tags are shown; fewer are shown as they are.
        host.heatTagAdapter.setItems(tags.take(4))
    }

}
