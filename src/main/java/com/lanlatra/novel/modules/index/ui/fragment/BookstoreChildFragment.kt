/*
 * Hosts one bookstore list tab whose gender value comes from the fragment arguments. Its views,
 * adapter and gender value are exposed for BookstoreChildPresenter, which drives them as the
 * BookstoreView. Fetch requests go to the presenter registered through PresenterProviders. Adapter
 * actions are passed up to the host activity along with the gender value.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.bindView
import com.lanlatra.novel.index.bookstore.BookstorePresenterContract
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.novel.bookshelf2.BookstoreAdapter
import com.lanlatra.novel.index.bookstore.BookstorePresenter
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules_index.R

@BindPresenter(BookstorePresenter::class)
class BookstoreChildFragment : BaseFragment(R.layout.fragment_index_bookstore_child) {

    val recyclerView by bindView<RecyclerView>(R.id.rv_content)
    /**
     * Built on first use. Each adapter action is forwarded with this tab's gender, which assumes
     * the host activity is a MainActivity.
     */
    val adapter by lazy {
        BookstoreAdapter(context, gender) {
            getHostActivity<MainActivity>().onBookstoreAction(gender, it)
        }
    }
    val refreshLayout by bindView<SwipeRefreshLayout>(R.id.srl_bookstore)

    /**
     * Falls back to 1 when there are no arguments, which matches what newInstance(0) stores.
     */
    val gender by lazy { arguments?.getInt("gender") ?: 1 }
    private val childPresenter by lazy(LazyThreadSafetyMode.NONE) {
        BookstoreChildPresenter(
            this, gender
        )
    }
    val bookstorePresenter by lazy(LazyThreadSafetyMode.NONE) {
        // Takes the presenter at index 0 of this fragment's PresenterProviders and casts it to the
        // bookstore contract.
        PresenterProviders.of(this).get(0) as BookstorePresenterContract
    }

    override fun getFragment(): Any {
        // Hands the base class the child presenter, which implements BookstoreView, instead of the
        // fragment itself.
        return childPresenter
    }

    override fun onInitView() {
        childPresenter.initView()
    }

    override fun onLazyLoad() {
        // On lazy load this triggers the first bookstore fetch for this gender.
        childPresenter.onRelease()
    }

    companion object {

        fun newInstance(gender: Int): Fragment {
            return BookstoreChildFragment().apply {
                arguments = Bundle().apply {
                    // The stored value is shifted up by one, so newInstance(0) stores 1 and
                    // newInstance(1) stores 2.
                    putInt("gender", gender + 1)
                }
            }
        }

    }

}
