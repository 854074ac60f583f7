package com.lanlatra.novel.modules.reader.ui

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.loading.fetch
import app.host.service.DownloadService
import com.lanlatra.novel.modules.reader.pagewidget.BottomAdvHelper
import com.lanlatra.novel.modules.reader.pagewidget.PageFloatViewContainer
import com.lanlatra.novel.modules.reader.pagewidget.PageLoader
import com.lanlatra.novel.modules.reader.pagewidget.setting.ReadSettingManager
import com.lanlatra.novel.modules.reader.ui.dialog.ReadSettingDialog
import com.lanlatra.novel.modules.reader.widget.AutoReaderLayout
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.reader.adapter.ReaderPagerAdapter
import com.lanlatra.novel.reader.brightness.ScreenBrightness
import com.lanlatra.novel.reader.model.ReadPageView
import com.lanlatra.novel.reader.model.ReaderPresenterImpl
import com.lanlatra.novel.reader.model.ReaderView
import com.lanlatra.novel.sharebean.BookReadRecord
import com.lanlatra.novel.sharebean.Bookmark
import com.lanlatra.novel.sharebean.LastReadBook
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleChapterBean
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.novel.sharebean.reader.TxtChapter
import com.lanlatra.repository.ReadRecordRepository
import com.tencent.mmkv.MMKV

/**
 * 阅读页："book_id" 的书，从 "book_chapter_pos" 章（没有时从上次读到的地方）开始；
 * 点页面左右翻页，点中间打开菜单：目录与书签面板、添加书签、设置、夜间、字体与更多设置
 */
@BindPresenter(ReaderPresenterImpl::class)
class ReaderActivity : BaseActivity(R.layout.activity_reader), ReaderView, PageLoader.Callback {

    private val presenter by lazy { PresenterProviders.of(this).get(0) as ReadPageView }
    private val bookId by lazy { intent.getStringExtra("book_id").orEmpty() }
    private val pageView by lazy { findViewById<PageFloatViewContainer>(R.id.pv_page) }
    private val pageLoader by lazy { PageLoader(pageView) }
    private val errorView by lazy { findViewById<View>(R.id.ll_error) }
    private val menuView by lazy { findViewById<View>(R.id.ll_menu) }
    private val panelView by lazy { findViewById<View>(R.id.ll_panel) }
    private val panelPager by lazy { findViewById<ViewPager>(R.id.vp_panel) }
    private val autoReader by lazy { findViewById<AutoReaderLayout>(R.id.auto_reader) }
    private val settings = ReadSettingManager.getInstance()

    private lateinit var collBook: CollBookBean
    private var chapters: List<BookChapterBean> = emptyList()
    private var startChapter = 0
    private var startPage = 0
    private var requestedChapter = -1
    private var categoryId = 0L
    private val bookObservers = ArrayList<(CollBookBean) -> Unit>()
    private val chapterObservers = ArrayList<(List<BookChapterBean>, CollBookBean) -> Unit>()
    private val chapterIndexObservers = ArrayList<(Int) -> Unit>()
    private val autoRead = object : Runnable {
        override fun run() {
            pageLoader.next()
            pageView.postDelayed(this, AUTO_READ_MILLIS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collBook = intent.getParcelableExtra("coll_book")
            ?: CollBookBean.fromDetail(NovelDetail().apply { id = bookId.toLongOrNull() ?: 0 })
        val progress = ReadRecordRepository.getProgress(bookId)
        startChapter = intent.getIntExtra("book_chapter_pos", -1).takeIf { it >= 0 } ?: progress?.first ?: 0
        startPage = if (startChapter == progress?.first) progress.second else 0
        pageLoader.bookId = bookId
        pageLoader.callback = this
        pageView.onCenterClick = { menuView.visibility = View.VISIBLE }
        ReadSettingDialog.pageLoader = pageLoader
        ReadSettingDialog.onAutoReadChanged = { auto -> if (auto) startAutoRead() else stopAutoRead() }
        autoReader.mPageLoader = pageLoader
        settings.brightness.takeIf { it >= 0 }?.let { ScreenBrightness.setScreenBrightness(this, it / 255f) }
        BottomAdvHelper(findViewById(R.id.fl_bottom_ad)).load(this)
        panelPager.adapter = ReaderPagerAdapter(supportFragmentManager)
        val tabs = findViewById<TabLayout>(R.id.tabs)
        tabs.setupWithViewPager(panelPager)
        listOf("目录", "书签").forEachIndexed { i, title -> tabs.getTabAt(i)?.text = title }
        bindMenu()
        findViewById<View>(R.id.tv_retry).setOnClickListener { retry() }
        pageLoader.showMessage("加载中…")
        presenter.getChapters(bookId, 0, "", 0)
    }

    private fun bindMenu() {
        findViewById<View>(R.id.v_menu_space).setOnClickListener { menuView.visibility = View.GONE }
        findViewById<View>(R.id.tv_catalog).setOnClickListener { openPanel(0) }
        findViewById<View>(R.id.tv_bookmark).setOnClickListener { openPanel(1) }
        findViewById<View>(R.id.tv_add_bookmark).setOnClickListener { addBookmark() }
        findViewById<View>(R.id.tv_setting).setOnClickListener {
            menuView.visibility = View.GONE
            ReadSettingDialog(this).show()
        }
        findViewById<View>(R.id.tv_cache).setOnClickListener {
            menuView.visibility = View.GONE
            fetch(DownloadService::class.java)?.download(true, this, collBook, pageLoader.chapterPos)
        }
        findViewById<View>(R.id.tv_night).setOnClickListener { pageLoader.setNightMode(!settings.isNightMode) }
        findViewById<View>(R.id.tv_pre_chapter).setOnClickListener { skipToChapter(pageLoader.chapterPos - 1, false) }
        findViewById<View>(R.id.tv_next_chapter).setOnClickListener { skipToChapter(pageLoader.chapterPos + 1, false) }
        findViewById<View>(R.id.tv_font).setOnClickListener { ARouter.getInstance().build("/reader/font").navigation(this) }
        findViewById<View>(R.id.tv_more_setting).setOnClickListener { ARouter.getInstance().build("/reader/more_setting").navigation(this) }
    }

    private fun openPanel(tab: Int) {
        menuView.visibility = View.GONE
        panelView.visibility = View.VISIBLE
        panelPager.currentItem = tab
    }

    private fun addBookmark() {
        val page = pageLoader.pages.getOrNull(pageLoader.pagePos) ?: return
        ReadRecordRepository.addBookmark(bookId, Bookmark(
            pageLoader.chapterPos, pageLoader.pagePos, chapters.getOrNull(pageLoader.chapterPos)?.title,
            page.lines.firstOrNull()?.trim(), System.currentTimeMillis()
        ))
        showToast("已添加书签")
    }

    override fun onBackPressed() {
        when {
            panelView.visibility == View.VISIBLE -> panelView.visibility = View.GONE
            menuView.visibility == View.VISIBLE -> menuView.visibility = View.GONE
            else -> super.onBackPressed()
        }
    }

    fun skipToChapter(index: Int, fromCatalog: Boolean) {
        if (index !in chapters.indices) return
        panelView.visibility = View.GONE
        menuView.visibility = View.GONE
        pageLoader.openChapter(index, 0)
    }

    fun skipToPage(chapterPos: Int, pagePos: Int) {
        panelView.visibility = View.GONE
        pageLoader.skipToPage(chapterPos, pagePos)
    }

    fun observeBookDetail(observer: (CollBookBean) -> Unit) {
        bookObservers.add(observer)
        observer(collBook)
    }

    fun observeChapters(observer: (List<BookChapterBean>, CollBookBean) -> Unit) {
        chapterObservers.add(observer)
        if (chapters.isNotEmpty()) observer(chapters, collBook)
    }

    fun observeChapterIndex(observer: (Int) -> Unit): Int {
        chapterIndexObservers.add(observer)
        return pageLoader.chapterPos
    }

    override fun showDetail(novelDetail: NovelDetail) {
        collBook = novelDetail.toCollBookBean()
        categoryId = novelDetail.categoryId.toLong()
        findViewById<android.widget.TextView>(R.id.tv_title).text = collBook.title
        bookObservers.forEach { it(collBook) }
    }

    override fun showChapters(chapters: List<SimpleChapterBean>) {
        this.chapters = chapters.map { chapter ->
            BookChapterBean().also {
                it.id = chapter.id
                it.title = chapter.title
                it.link = chapter.link
                it.bookId = bookId
            }
        }
        collBook.setBookChapters(this.chapters)
        pageLoader.chapters = this.chapters
        chapterObservers.forEach { it(this.chapters, collBook) }
        pageLoader.openChapter(startChapter.coerceIn(0, this.chapters.lastIndex), startPage)
    }

    override fun requestChapter(index: Int) {
        requestedChapter = index
        val chapter = chapters[index]
        presenter.getChapterDetail(bookId, listOf(TxtChapter().also {
            it.id = chapter.id
            it.title = chapter.title
            it.link = chapter.link
        }))
    }

    override fun showChapterStart() {
        errorView.visibility = View.GONE
        pageLoader.onChapterLoaded(requestedChapter)
    }

    override fun showChapter(current: TxtChapter) {
        errorView.visibility = View.VISIBLE
    }

    override fun showError(e: Throwable?, message: Any?) {
        errorView.visibility = View.VISIBLE
    }

    private fun retry() {
        errorView.visibility = View.GONE
        if (chapters.isEmpty()) presenter.getChapters(bookId, 0, "", 0) else pageLoader.openChapter(pageLoader.chapterPos, pageLoader.pagePos)
    }

    override fun onPageChanged(chapterPos: Int, pagePos: Int) {
        chapterIndexObservers.forEach { it(chapterPos) }
    }

    override fun onBookEnd() {
        stopAutoRead()
        ARouter.getInstance().build("/reader/last").withString("book_id", bookId)
            .withLong("category_id", categoryId).withString("title", collBook.title).navigation(this)
    }

    private fun startAutoRead() {
        autoReader.visibility = View.VISIBLE
        pageView.postDelayed(autoRead, AUTO_READ_MILLIS)
    }

    private fun stopAutoRead() {
        autoReader.visibility = View.GONE
        pageView.removeCallbacks(autoRead)
    }

    /** 从字体页回来时按选的字体重新排版 */
    override fun onRestart() {
        super.onRestart()
        pageLoader.relayout()
    }

    /** 离开时记下读到的章节和页，书架和上次阅读都从这里接着读 */
    override fun onPause() {
        super.onPause()
        if (chapters.isEmpty()) return
        ReadRecordRepository.saveProgress(collBook, pageLoader.chapterPos, pageLoader.pagePos)
        collBook.setLastReadChapter(pageLoader.chapterPos)
        MMKV.defaultMMKV().encode("last_read_book", LastReadBook(collBook, pageLoader.chapterPos))
        ReadRecordRepository.saveReadRecord(BookReadRecord(bookId, collBook.title, collBook.cover,
            chapters.getOrNull(pageLoader.chapterPos)?.title, pageLoader.chapterPos, System.currentTimeMillis(), collBook))
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAutoRead()
        if (ReadSettingDialog.pageLoader === pageLoader) {
            ReadSettingDialog.pageLoader = null
            ReadSettingDialog.onAutoReadChanged = null
        }
    }

    companion object {
        private const val AUTO_READ_MILLIS = 8000L
    }
}
