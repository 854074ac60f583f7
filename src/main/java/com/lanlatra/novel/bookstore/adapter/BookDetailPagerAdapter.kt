/*
 * Provides a single-page pager whose only page is a BookDetailFragment for the given book id.
 */
package com.lanlatra.novel.bookstore.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanlatra.basic.adapter.BaseFragmentPagerAdapter
import com.lanlatra.novel.modules.bookstore.ui.category.BookDetailFragment

/**
 * 书详情PagerAdapter
 */
class BookDetailPagerAdapter(fm: FragmentManager, bookId: Long) :
    BaseFragmentPagerAdapter(fm) {


    /**
     * lazy builds the fragment only once per adapter and passes the id under "book_id".
     */
    val detailFragment by lazy {
        getOrCreateFragment(0) {
            BookDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong("book_id", bookId)
                }
            }
        }
    }

    /**
     * Positions other than 0 get a blank Fragment, although fragmentCount reports a single page.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> detailFragment
            else -> Fragment()
        }
    }

    override fun fragmentCount(): Int {
        return 1
    }
}
