/*
 * Provides two pages, each a BookFinalFragment with a 1-based index, so position 0 gets 1 and
 * position 1 gets 2.
 */
package com.lanlatra.novel.bookstore.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lanlatra.basic.adapter.BaseFragmentPagerAdapter
import com.lanlatra.novel.modules.bookstore.ui.category.BookFinalFragment

class CategoryPagerAdapter(
    activity: FragmentActivity
) : BaseFragmentPagerAdapter(activity.supportFragmentManager) {
    override fun createFragment(position: Int): Fragment {
        return BookFinalFragment.newInstance(position + 1)
    }

    override fun fragmentCount(): Int {
        return 2
    }
}
