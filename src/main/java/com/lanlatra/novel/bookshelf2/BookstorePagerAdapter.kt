package com.lanlatra.novel.bookshelf2

import androidx.fragment.app.Fragment
import app.host.service.ReaderService
import com.lanlatra.basic.adapter.BaseFragmentPagerAdapter
import com.lanlatra.basic.loading.unregister

class BookstorePagerAdapter(fragment: Fragment)
    : BaseFragmentPagerAdapter(fragment.childFragmentManager) {

    private val fragmentProvider = unregister(ReaderService::class.java)

    override fun getItem(position: Int): Fragment {
        return fragmentProvider?.getFragment(position) ?: Fragment()
    }

    override fun getCount(): Int {
        return 2
    }
}
