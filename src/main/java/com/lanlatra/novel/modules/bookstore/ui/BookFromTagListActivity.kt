package com.lanlatra.novel.modules.bookstore.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.novel.bookstore.adapter.BookListAdapter
import com.lanlatra.novel.bookstore.comment.BookStoreView
import com.lanlatra.novel.bookstore.comment.BookstorePresenter
import com.lanlatra.novel.bookstore.comment.CategoryActionCallback
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 标签书单："tag_id" 的书，分页加载
 */
@BindPresenter(BookstorePresenter::class)
class BookFromTagListActivity : BaseActivity(R.layout.activity_book_list), BookStoreView {

    private val presenter by lazy { PresenterProviders.of(this).get(0) as CategoryActionCallback }
    private val adapter = BookListAdapter()
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle(intent.getStringExtra("title"))
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        adapter.setLoadMoreListener { presenter.reportPositionPair(intent.getIntExtra("tag_id", 0), page) }
        presenter.reportPositionPair(intent.getIntExtra("tag_id", 0), page)
    }

    override fun showPopularNovelPage(novels: List<SimpleNovelBean>?, success: Boolean) {
        if (novels == null) return adapter.getLoadMoreViewHolder().showError()
        adapter.addItems(novels)
        page++
        if (novels.isEmpty()) adapter.getLoadMoreViewHolder().showEnd()
    }
}
