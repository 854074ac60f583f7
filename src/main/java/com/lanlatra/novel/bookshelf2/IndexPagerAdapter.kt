/*
 * Supplies a two-page fragment pager whose pages 0 and 1 are bookstore child fragments with
 * arguments 0 and 1. Their order depends on the stored reading preference. clearFragments drops
 * the cached fragments for those two pages, so the next notifyDataSetChanged pass builds them
 * again and picks up a changed preference.
 */
package com.lanlatra.novel.bookshelf2

import androidx.fragment.app.Fragment
import app.host.service.ReaderService
import com.lanlatra.basic.adapter.BaseFragmentPagerAdapter
import com.lanlatra.basic.global.GlobalCache as Global
import com.lanlatra.basic.loading.fetch
import com.lanlatra.novel.modules.index.ui.fragment.BookstoreChildFragment
import com.lanlatra.novel.sharebean.ReadingPref

class IndexPagerAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {
    private val fragmentService = fetch(ReaderService::class.java)

    /**
     * Call this after the reading preference changes, so both bookstore pages are rebuilt in the
     * new order.
     */
    fun clearFragments() {
        val lastPosition = count
        // With no fragment cache there is nothing to remove, and the method returns without
        // notifying.
        val fs = fragments ?: return
        val transaction = fragmentManager.beginTransaction()
        for (index in 0 until lastPosition) {
            if (index == 0 || index == 1) {
                // Only slots 0 and 1 are cleared; any other index is skipped.
                val oldFragment = fs[index]
                fs[index] = null
                if (oldFragment != null) {
                    // The old fragment is kept in recycledFragments before it is removed from the
                    // fragment manager.
                    recycledFragments.add(oldFragment)
                    transaction.remove(oldFragment)
                }
            }
        }
        // Removing the fragments at once ensures they are gone before notifyDataSetChanged asks
        // for new ones; allowing state loss lets this run even after state has been saved.
        transaction.commitNowAllowingStateLoss()
        notifyDataSetChanged()
    }

    override fun fragmentCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0, 1 -> {
                // With mode null, 0 or 1 the result is 1, so position 0 gets argument 0; for
                // example, mode 2 swaps them so position 0 gets argument 1.
                val pref = Global.getInstance().get(ReadingPref::class.java)
                // A stored 0 is handled like 1
                val gender = pref?.mode
                    ?.run { if (this == 0) 1 else this }
                    ?: 1
                if (gender == 1) {
                    if (position == 0) {
                        BookstoreChildFragment.newInstance(0)
                    } else {
                        BookstoreChildFragment.newInstance(1)
                    }
                } else {
                    if (position == 0) {
                        BookstoreChildFragment.newInstance(1)
                    } else {
                        BookstoreChildFragment.newInstance(0)
                    }
                }
            }
            // Positions 2 and 3 are taken from ReaderService; a null service or any other position
            // falls back to an empty Fragment.
            2 -> fragmentService?.createFragment()
            3 -> fragmentService?.getFragmentLazy(0, true)
            else -> null
        } ?: Fragment()
    }
}
