/*
 * Supplies the two pages of the catalog and bookmark pager: position 0 creates the catalog
 * fragment, and any other position creates the bookmark fragment.
 */
package com.lanlatra.novel.reader.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanlatra.basic.adapter.BaseFragmentPagerAdapter
import com.lanlatra.novel.modules.reader.ui.panel.BookmarkFragment
import com.lanlatra.novel.modules.reader.ui.panel.CatalogFragment

//目录和书签的ViewPager翻页Fragment
class ReaderPagerAdapter(
  manager: FragmentManager
) : BaseFragmentPagerAdapter(manager) {
  override fun createFragment(position: Int): Fragment {
    return if (position == 0) CatalogFragment() else BookmarkFragment()
  }

  override fun fragmentCount(): Int {
    return 2
  }
}
