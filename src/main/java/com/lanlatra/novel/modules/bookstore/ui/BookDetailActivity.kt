package com.lanlatra.novel.modules.bookstore.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.basic.util.TextFormats
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.bookstore.adapter.BookDetailPagerAdapter
import com.lanlatra.novel.bookstore.comment.BookStoreView
import com.lanlatra.novel.bookstore.comment.BookstorePresenter
import com.lanlatra.novel.bookstore.comment.CategoryActionCallback
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar
import com.lanlatra.repository.ReadRecordRepository

/**
 * 书详情："book_id" 的书：封面、书名、作者、评分与字数，下面是 [BookDetailPagerAdapter] 的详情页；加入书架、开始阅读
 */
@BindPresenter(BookstorePresenter::class)
open class BookDetailActivity : BaseActivity(R.layout.activity_book_detail), BookStoreView {

    val bookId by lazy { intent.getLongExtra("book_id", 0) }
    private val presenter by lazy { PresenterProviders.of(this).get(0) as CategoryActionCallback }
    private val pagerAdapter by lazy { BookDetailPagerAdapter(supportFragmentManager, bookId) }
    private val status by lazy { StatusLayout.createDefaultStatusLayout(findViewById(R.id.ll_detail)) }
    private val addShelfView by lazy { findViewById<TextView>(R.id.tv_add_shelf) }
    private var detail: NovelDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
        status.setRetryOnClickListener { reloadDetail() }
        val onShelf: (List<CollBookBean>) -> Unit = { books -> if (books.any { it.bookId == bookId.toString() }) showOnShelf() }
        ReadRecordRepository.addBooksListener(onShelf, true)
        ReadRecordRepository.removeBooksListener(onShelf)
        addShelfView.setOnClickListener { presenter.reportExposure() }
        findViewById<TextView>(R.id.tv_read).setOnClickListener {
            ARouter.getInstance().build("/reader/detail").withString("book_id", bookId.toString()).navigation(this)
        }
        reloadDetail()
    }

    fun reloadDetail() {
        presenter.reportNovelClick(bookId, null, "book_detail", false)
    }

    override fun showNovelDetail(novelDetail: NovelDetail) {
        detail = novelDetail
        status.showContent()
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle(novelDetail.title)
        GlideUtils.loadImage(findViewById<ImageView>(R.id.iv_cover), novelDetail.cover) { GlideUtils.applyDefaultOptions(this, this@BookDetailActivity) }
        findViewById<TextView>(R.id.tv_title).text = novelDetail.title
        findViewById<TextView>(R.id.tv_author).text = novelDetail.author
        findViewById<TextView>(R.id.tv_info).text = "${novelDetail.category ?: ""} | ${TextFormats.getBookStatusText(novelDetail.status)} | ${TextFormats.formatWordCount(novelDetail.wordCount)}"
        findViewById<TextView>(R.id.tv_score).text = getString(R.string.n_score, novelDetail.score)
        pagerAdapter.detailFragment.showNovelDetail(novelDetail)
    }

    override fun onNovelDetailFailed() {
        if (detail == null) status.showError()
    }

    override fun showCollBook(book: CollBookBean) {
        ReadRecordRepository.saveBook(book)
        showOnShelf()
        showToast("已加入书架")
    }

    private fun showOnShelf() {
        addShelfView.text = "已在书架"
        addShelfView.isEnabled = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pagerAdapter.detailFragment.onActivityResult(requestCode, resultCode, data)
    }
}
