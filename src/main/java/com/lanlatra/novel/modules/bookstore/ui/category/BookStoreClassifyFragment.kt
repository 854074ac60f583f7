/*
 * Hosts the bookstore category screen. Its views and adapters are public fields, and a
 * ClassifyPresenter built from the "gender" argument does the view setup and loading. onInitView
 * and onLazyLoad only forward to that presenter, which is created lazily on first access and is
 * also what getFragment returns. Menu clicks choose between loading categories and loading a book
 * list, and tag clicks open the category route.
 */
package com.lanlatra.novel.modules.bookstore.ui.category

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.novel.bookstore.adapter.BookClassifyListAdapter
import com.lanlatra.novel.bookstore.adapter.BookCategoryTagAdapter
import com.lanlatra.novel.bookstore.adapter.BookStoreClassifyMenuAdapter
import com.lanlatra.novel.bookstore.adapter.CategoryTagAdapter
import com.lanlatra.novel.bookstore.comment.BookstorePresenter
import com.lanlatra.novel.bookstore.comment.CategoryActionCallback as NovelPresenter
import com.lanlatra.novel.modules_bookstore.R
import app.view.bindView

@BindPresenter(BookstorePresenter::class)
class BookStoreClassifyFragment : BaseFragment(R.layout.fragment_bookstore_classify) {

    val heatTagRecycler: RecyclerView by bindView(R.id.rv_heat_tag2)

    val menuRecycler: RecyclerView by bindView(R.id.rv_classify_menu)

    val bookRecycler: RecyclerView by bindView(R.id.rv_book_list)

    val mSrlBook: SwipeRefreshLayout by bindView(R.id.srl)

    val tabContainer: LinearLayout by bindView(R.id.ll_group2)

    val mRvClassifyAllList: RecyclerView by bindView(R.id.rv_classify_all_list)

    val categoryContainer: View by bindView(R.id.id_content2)

    val categoryCallback by lazy { PresenterProviders.of(this).get(0) as NovelPresenter }

    val heatTagAdapter = BookCategoryTagAdapter()

    /**
     * Menus with null children trigger loadCategories, and any other menu loads the book list.
     * classifyPresenter is declared later, but the lambda reads it only when a menu is clicked,
     * after construction.
     */
    val menuAdapter = BookStoreClassifyMenuAdapter { menu ->
        if (menu.children == null) {
            classifyPresenter.loadCategories()
        } else {
            classifyPresenter.loadBookList(true)
        }
    }

    val bookAdapter = BookClassifyListAdapter()

    val categoryTagAdapter = CategoryTagAdapter { category ->
        val postcard = ARouter.getInstance().build("/bookstore/book_category")
        postcard.withSerializable("category", category)
        postcard.navigation(context)
    }

    private val classifyPresenter by lazy {
        // 性别为 -1 表示未传入
        val gender = arguments?.getInt("gender", -1)
        // A missing argument reads as -1 and becomes null. newInstance stores gender + 1, so
        // newInstance(0) gives 1 here.
        ClassifyPresenter(this, if (gender == -1) null else gender)
    }

    fun selectMenuByName(name: String) {
        menuAdapter.selectMenuByName(name)
    }

    override fun getFragment(): Any {
        return classifyPresenter
    }

    override fun onInitView() {
        classifyPresenter.initView()
    }

    override fun onLazyLoad() {
        classifyPresenter.onLazyLoad()
    }

    override fun shareRootView(fragment: BaseFragment) {
    }

    companion object Factory {
        fun newInstance(gender: Int): Fragment {
            return BookStoreClassifyFragment().apply {
                arguments = Bundle().apply {
                    // Shifted by one, so the presenter sees 1 for gender 0. The value -1 stays the
                    // missing marker unless gender is -2.
                    putInt("gender", gender + 1)
                }
            }
        }
    }
}
