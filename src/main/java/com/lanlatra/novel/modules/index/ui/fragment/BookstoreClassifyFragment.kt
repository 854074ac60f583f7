/*
 * Hosts the two-tab category bookstore page, with a pager and tab indicator, a search field and a
 * heat-tag list. View wiring waits for onLazyLoad, which hands off to BookstoreClassifyPresenter;
 * that presenter is also returned from getFragment and unsubscribed in onDestroy. Heat tags come
 * from the BookstorePresenter bound by the annotation. They are requested when the view is
 * initialised and again on resume if the adapter is still empty.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import android.os.Build
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.host.service.ReaderService
import app.view.bindView
import com.lanlatra.basic.fragment.CachedBaseFragment
import com.lanlatra.basic.global.GlobalCache as Global
import com.lanlatra.basic.loading.fetch
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.novel.bookshelf2.BookstorePagerAdapter
import com.lanlatra.novel.bookshelf2.HeatTagAdapter
import com.lanlatra.novel.index.bookstore.BookstorePresenterContract
import com.lanlatra.novel.index.bookstore.BookstorePresenter
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.ReadingPref
import net.lucode.hackware.magicindicator.MagicIndicator

@BindPresenter(BookstorePresenter::class)
class BookstoreClassifyFragment : CachedBaseFragment(R.layout.fragment_index_bookstore_classify) {

    val viewPager: ViewPager by bindView(R.id.viewpager)
    val tvSearch: TextView by bindView(R.id.tv_search)

    val mPagerAdapter: BookstorePagerAdapter by lazy(LazyThreadSafetyMode.NONE) { BookstorePagerAdapter(this) }

    val heatTagRecycler: RecyclerView by bindView(R.id.rv_heat_tag)
    val heatTagAdapter = HeatTagAdapter()

    /**
     * The presenter at index 0 for this fragment, cast to the bookstore contract; the class
     * annotation names BookstorePresenter.
     */
    private val presenter by lazy { PresenterProviders.of(this).get(0) as BookstorePresenterContract }

    val classifyPresenter: BookstoreClassifyPresenter by lazy {
        BookstoreClassifyPresenter(
            this
        )
    }

    val indicator: MagicIndicator by bindView(R.id.indicator)

    override fun getFragment(): Any {
        return classifyPresenter
    }

    override fun onDestroy() {
        super.onDestroy()
        classifyPresenter.release()
    }

    override fun onResume() {
        super.onResume()
        // Retries only when the view exists and an earlier fetch left the tag list empty.
        if (isViewInflated() && heatTagAdapter.isEmpty()) {
            presenter.fetchHeatTags()
        }
    }

    override fun onInitView() {
        presenter.fetchHeatTags()
    }

    override fun onLazyLoad() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            applyStatusBarPadding(findView(R.id.fl_toolbar))
        }
        classifyPresenter.onLazyLoad()
    }

    /**
     * 选中[index]tab
     */
    fun selectTab(index: Int, gender: String?) {
        val readingPref = Global.getInstance().get(ReadingPref::class.java)
        var pos = index
        if (readingPref?.mode == 2) {
            pos = 2 - (pos - 1)
        }
        viewPager.currentItem = pos - 1

        // When ReaderService is available, it receives the now-selected page fragment and the
        // gender, with null passed as an empty string.
        fetch<ReaderService>(ReaderService::class.java)?.run {
            setFragmentTitle(mPagerAdapter.getItem(pos - 1), gender.orEmpty())
        }
    }
}
