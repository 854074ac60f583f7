package com.lanlatra.novel.modules.search.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.novel.modules.search.bean.HeatFind
import com.lanlatra.novel.modules.search.bean.QuickSearchBean
import com.lanlatra.novel.modules_search.R
import com.lanlatra.novel.search.find.SearchPresenter
import com.lanlatra.novel.search.find.SearchPresenterImpl
import com.lanlatra.novel.search.find.SearchView

/**
 * 搜索：热门搜索词；输入书名或作者即搜，结果中的关键词高亮，点结果打开书的详情
 */
@BindPresenter(SearchPresenterImpl::class)
class MySearchActivity : BaseActivity(R.layout.activity_my_search), SearchView {

    private val presenter by lazy { PresenterProviders.of(this).get(0) as SearchPresenter }
    private val searchView by lazy { findViewById<EditText>(R.id.et_search) }
    private val resultView by lazy { findViewById<RecyclerView>(R.id.rv_result) }
    private val emptyView by lazy { findViewById<View>(R.id.tv_empty) }

    private val adapter = object : BaseListAdapter<QuickSearchBean.Item>() {
        override fun getLayoutRes(viewType: Int): Int = R.layout.item_search_result

        override fun onBindItem(holder: BaseViewHolder, position: Int, item: QuickSearchBean.Item) {
            holder.setText(R.id.tv_title, item.bookName)
            holder.setText(R.id.tv_author, item.author)
            holder.setText(R.id.tv_intro, item.intro)
            holder.setItemOnClickListener {
                ARouter.getInstance().build("/bookstore/book_detail").withLong("book_id", item.id).navigation(it.context)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultView.adapter = adapter
        findViewById<View>(R.id.tv_cancel).setOnClickListener { finish() }
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val keyword = s.toString().trim()
                findViewById<View>(R.id.ll_hot).visibility = if (keyword.isEmpty()) View.VISIBLE else View.GONE
                if (keyword.isEmpty()) {
                    resultView.visibility = View.GONE
                    emptyView.visibility = View.GONE
                } else {
                    presenter.search(keyword, true, 1, PAGE_SIZE, 1)
                }
            }
        })
        presenter.loadHotSearch()
    }

    override fun showHotSearch(hot: List<HeatFind>) {
        val words = findViewById<LinearLayout>(R.id.ll_hot_words)
        words.removeAllViews()
        hot.forEach { word ->
            words.addView(TextView(this).apply {
                text = word.name
                setPadding(0, 16, 32, 16)
                setOnClickListener { searchView.setText(word.name) }
            })
        }
    }

    override fun showQuickSearch(data: QuickSearchBean?, showHighlightTags: Boolean) {
        val list = data?.list.orEmpty()
        adapter.setItems(list)
        resultView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
