/*
 * Main bookstore page, with a gender toggle, two search fields, and a tab indicator over an
 * IndexPagerAdapter pager. All wiring is delegated to a BookstorePresenter created lazily in
 * onLazyLoad.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import android.os.Build
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.view.bindView
import com.lanlatra.basic.fragment.CachedBaseFragment
import com.lanlatra.basic.util.StatusBarUtils
import com.lanlatra.basic.util.getTopMargin
import com.lanlatra.basic.util.setTopMargin
import com.lanlatra.novel.bookshelf2.IndexPagerAdapter
import com.lanlatra.novel.modules_index.R
import net.lucode.hackware.magicindicator.MagicIndicator

class BookstoreFragment : CachedBaseFragment(R.layout.fragment_index_bookstore) {

    val viewPager: ViewPager by bindView(R.id.viewpager)

    val tvSearch: View by bindView(R.id.tv_search)
    val tvSearch2: View by bindView(R.id.tv_search2)

    val idTop: View by bindView(R.id.id_top)
    val idGender: LinearLayout by bindView(R.id.id_gender)

    val pagerAdapter: IndexPagerAdapter by lazy(LazyThreadSafetyMode.NONE) { IndexPagerAdapter(this) }

    val indicator: MagicIndicator by bindView(R.id.indicator)

    /**
     * Set inside the lazy initializer so scrollToTopIfCreated and onDestroy can tell whether the
     * presenter exists, without creating one just to call it.
     */
    private var presenterCreated = false
    private val bookstorePresenter: BookstorePresenter by lazy {
        presenterCreated = true
        BookstorePresenter(this)
    }

    fun scrollToTopIfCreated() {
        if (presenterCreated) {
            bookstorePresenter.scrollToTop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenterCreated) {
            bookstorePresenter.release()
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds the status bar height to the top bar's existing margin so it sits below the
            // status bar.
            idTop.setTopMargin(idTop.getTopMargin() + StatusBarUtils.getStatusBarHeight(activity))
        }
        bookstorePresenter.onLazyLoad()
    }
}
