/*
 * Supplies one BookCategoryFragment per entry of the book_category_indicator_orders string array.
 * Every page uses the same category id and differs only in its order string.
 */
package com.lanlatra.novel.bookstore.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lanlatra.basic.adapter.BaseFragmentPagerAdapter
import com.lanlatra.novel.modules.bookstore.ui.category.BookCategoryFragment
import com.lanlatra.novel.modules_bookstore.R

class BookCategoryPagerAdapter(
    activity: FragmentActivity,
    private val categoryId: Long
) : BaseFragmentPagerAdapter(activity.supportFragmentManager) {

    private val indicatorOrders = activity.resources.getStringArray(R.array.book_category_indicator_orders)

    override fun createFragment(position: Int): Fragment {
        // position indexes the array directly, so it must stay below fragmentCount().
        return BookCategoryFragment.newInstance(categoryId, indicatorOrders[position])
    }

    override fun fragmentCount(): Int {
        return indicatorOrders.size
    }

}
