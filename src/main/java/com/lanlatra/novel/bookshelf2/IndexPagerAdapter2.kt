/*
 * Supplies the five tab pages of the index screen to a pager. Each page is held in a property
 * delegated to lazyFragment with its position, and createFragment maps positions 0 to 4 onto those
 * properties.
 */
package com.lanlatra.novel.bookshelf2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter2
import androidx.viewpager2.adapter.lazyFragment
import com.lanlatra.novel.modules.index.ui.fragment.BookshelfFragment
import com.lanlatra.novel.modules.index.ui.fragment.BookstoreClassifyFragment
import com.lanlatra.novel.modules.index.ui.fragment.BookstoreFragment
import com.lanlatra.novel.modules.index.ui.fragment.IndexPopularizeFragment
import com.lanlatra.novel.modules.index.ui.fragment.MeFragment

class IndexPagerAdapter2(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter2(fragmentActivity) {

    /**
     * The number passed to lazyFragment matches the createFragment branch that returns this
     * property, so keep both in step when reordering tabs.
     */
    val fragment2: BookstoreClassifyFragment by lazyFragment(2) { BookstoreClassifyFragment() }

    val fragment1: BookstoreFragment by lazyFragment(1) { BookstoreFragment() }

    val fragment0: BookshelfFragment by lazyFragment(0) { BookshelfFragment() }

    val fragment4: MeFragment by lazyFragment(4) { MeFragment() }

    val fragment3: IndexPopularizeFragment by lazyFragment(3) { IndexPopularizeFragment() }

    /**
     * Any position outside 0 to 4 gets a blank Fragment instead of an exception.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> fragment0
            1 -> fragment1
            2 -> fragment2
            3 -> fragment3
            4 -> fragment4
            else -> Fragment()
        }
    }

    /**
     * This must match the branches in createFragment; raising it without adding a branch shows a
     * blank page.
     */
    override fun getItemCount(): Int {
        return 5
    }
}
