package com.lanlatra.novel.bookshelf2

import androidx.fragment.app.Fragment
import base.app.arch.service.ServiceManager
import app.host.service.ReaderService
import com.lanlatra.basic.adapter.BaseFragmentPagerAdapter
import com.lanlatra.basic.global.Global
import com.lanlatra.novel.modules.index.ui.fragment.BookstoreChildFragment
import com.lanlatra.novel.sharebean.ReadingPref

class IndexPagerAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {
    private val fragmentService = ServiceManager.getInstance().getService(ReaderService::class.java)

    override fun clearFragments() {
        val lastPosition = count
        val fs = fragments ?: return
        val transaction = mFm.beginTransaction()
        for (index in 0 until lastPosition) {
            if (index == 0 || index == 1) {
                val oldFragment = fs[index]
                fs[index] = null
                if (oldFragment != null) {
                    removedFragments.add(oldFragment)
                    transaction.remove(oldFragment)
                }
            }
        }
        transaction.commitNowAllowingStateLoss()
        notifyDataSetChanged()
    }

    override fun getCount2(): Int = 2

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0, 1 -> {
                val pref = Global.getInstance().get(ReadingPref::class.java)
                // A stored 0 is handled like 1
                val gender = pref?.gender
                    ?.run { if (this == 0) 1 else this }
                    ?: 1
                if (gender == 1) {
                    if (position == 0) {
                        BookstoreChildFragment.factory.create(0)
                    } else {
                        BookstoreChildFragment.factory.create(1)
                    }
                } else {
                    if (position == 0) {
                        BookstoreChildFragment.factory.create(1)
                    } else {
                        BookstoreChildFragment.factory.create(0)
                    }
                }
            }
            2 -> fragmentService?.createFragment()
            3 -> fragmentService?.getFragmentLazy(0, true)
            else -> null
        } ?: Fragment()
    }
}
