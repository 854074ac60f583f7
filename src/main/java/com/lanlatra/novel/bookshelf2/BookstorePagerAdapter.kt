/*
 * Supplies the two bookstore pages from the ReaderService looked up through fetch, inside the host
 * fragment's child fragment manager.
 */
package com.lanlatra.novel.bookshelf2

import androidx.fragment.app.Fragment
import app.host.service.ReaderService
import com.lanlatra.basic.adapter.BaseFragmentPagerAdapter
import com.lanlatra.basic.loading.fetch

class BookstorePagerAdapter(fragment: Fragment)
    : BaseFragmentPagerAdapter(fragment.childFragmentManager) {

    private val fragmentProvider = fetch(ReaderService::class.java)

    override fun createFragment(position: Int): Fragment {
        // If the service is missing or returns null for a position, an empty Fragment fills that
        // page.
        return fragmentProvider?.getFragment(position) ?: Fragment()
    }

    override fun fragmentCount(): Int {
        return 2
    }
}
