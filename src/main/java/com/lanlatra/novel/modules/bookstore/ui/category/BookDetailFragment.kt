/*
 * Shows a book's detail page: intro, main role, tags, update time, chapter count, hot comments,
 * the author's other books, recommended books and an optional banner ad. Two presenters bound to
 * the fragment report back through the view callbacks here. showNovelDetail stores the detail and
 * draws it only after lazy load. Otherwise onLazyLoad draws the stored detail once the adapters
 * are wired. The first draw reports the author and starts refreshDetail. showItems and
 * showRankNovels each store a list, and updateAdapters fills both lists only once both have
 * arrived. Deleting a comment, posting one in the dialog, or returning from the comment list
 * screen all make the host BookDetailActivity reload the detail.
 */
package com.lanlatra.novel.modules.bookstore.ui.category

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanlatra.advlib.ExpressAdLoader
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.global.GlobalCache as Global
import com.lanlatra.basic.network.NetworkMonitor
import com.lanlatra.basic.mmkv.STKeepBean
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.Cancelable
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.basic.util.SystemTimeUtils
import com.lanlatra.basic.util.goLogin
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.novel.bookstore.adapter.AuthorBookAdapter
import com.lanlatra.novel.bookstore.adapter.BookCommentAdapter
import com.lanlatra.novel.bookstore.adapter.RecommendBookAdapter
import com.lanlatra.novel.bookstore.comment.BookCommentPresenterImpl
import com.lanlatra.novel.bookstore.comment.BookStoreView
import com.lanlatra.novel.bookstore.comment.BookstorePresenter
import com.lanlatra.novel.bookstore.comment.CategoryActionCallback
import com.lanlatra.novel.bookstore.comment.CommentActionListener
import com.lanlatra.novel.bookstore.comment.CommentView
import com.lanlatra.novel.bookstore.comment2.isLike2
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.modules.bookstore.ui.comment.CommentDialog
import com.lanlatra.novel.modules.bookstore.widget.BookTagWidget
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.widget.NewBookIntroView
import com.lanlatra.repository.bean.AppConfig
import app.view.bindView

@BindPresenter(
    BookstorePresenter::class, BookCommentPresenterImpl::class
)
class BookDetailFragment : BaseFragment(R.layout.fragment_book_detail), BookStoreView,
    View.OnClickListener, CommentView {

    private val tagWidget by bindView<BookTagWidget>(R.id.tag_widget)

    /**
     * Read once when the fragment is built. When false, the comment container stays hidden and hot
     * comments are never requested.
     */
    private val recommendEnabled = AppConfig.getAppConfig().isCommentEnabled()

    /**
     * Lazy, so "book_id" is read on first use. The arguments!! throws if the fragment was created
     * without arguments.
     */
    private val bookId by lazy {
        arguments!!.getLong("book_id")
    }

    val introView by bindView<NewBookIntroView>(R.id.intro_view)

    val ivContentRefresh by bindView<ImageView>(R.id.iv_content_refresh)

    val llContentRefresh by bindView<LinearLayout>(R.id.ll_content_refresh)

    val lineComment by bindView<View>(R.id.line_comment)

    val rvComment by bindView<RecyclerView>(R.id.rv_comment)

    val tvChapterNum by bindView<TextView>(R.id.tv_chapter_num)

    val tvUpdateTime by bindView<SimpleTextView>(R.id.tv_update_time)

    /**
     * The adapter's callback passes the comment id and its isLike2 flag to the comment presenter.
     */
    val commentAdapter by lazy {
        BookCommentAdapter(bookId, {
            commentPresenter.onReplyCountUpdated(it.id, it.isLike2)
        }, this)
    }

    private val authorAdapter = AuthorBookAdapter()

    private val recommendAdapter = RecommendBookAdapter()

    /**
     * Presenter index 1 is cast to CommentActionListener, and index 0 below is cast to
     * CategoryActionCallback.
     */
    private val commentPresenter by lazy { PresenterProviders.of(this).get(1) as CommentActionListener }

    val tvCommentEmpty by bindView<View>(R.id.tv_comment_empty)

    private val categoryCallback by lazy { PresenterProviders.of(this).get(0) as CategoryActionCallback }

    /**
     * Holds the comment whose deletion was requested until showHasMore settles it.
     */
    private var pendingReport: BookComment? = null
    var expressAd: TTNativeExpressAd? = null
    private var novelDetail: NovelDetail? = null
    private var recommendNovels: List<SimpleNovelBean>? = null
    private var novelItems: List<Any>? = null

    /**
     * Handle of the ad load whose banner is on screen. It is replaced in onAdLoaded and cancelled
     * in onDestroy.
     */
    var cancelable: Cancelable? = null
    private val rotateAnim by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_rotate_clockwise)
    }

    val flAdvContainer by bindView<ViewGroup>(R.id.fl_adv_container)

    private val adLoader by lazy {
        ExpressAdLoader(true)
    }

    private val tvAllComment by bindView<TextView>(R.id.tv_all_comment)

    val rvRecommend by bindView<RecyclerView>(R.id.rv_recommend)

    /**
     * -1 means no count has arrived yet. showPageCount treats any value of zero or less as "no
     * count".
     */
    private var commentCount = -1

    val clCommentContainer by bindView<ViewGroup>(R.id.cl_comment_container)

    private val rvBookDetailAuthorComment by bindView<RecyclerView>(R.id.rv_book_detail_author_comment)

    private val layoutBookDetailAuthor by bindView<LinearLayout>(R.id.layout_book_detail_author)

    /**
     * Blocks a second refreshDetail while one is running. showLoading clears it.
     */
    private var isRefreshing = false

    /**
     * The adapters and listeners are set before the stored detail is drawn, because renderDetail
     * loads hot comments into commentAdapter.
     */
    override fun onLazyLoad() {
        rvRecommend.adapter = recommendAdapter
        rvBookDetailAuthorComment.adapter = authorAdapter
        commentAdapter.deleteListener = {
            pendingReport = it
            commentPresenter.onUserActionRecorded(bookId, it.id)
        }
        commentAdapter.reportListener = { comment, which, content ->
            commentPresenter.onCommentTextEdited(comment, which, content)
        }
        rvComment.adapter = commentAdapter
        // A detail that arrived before lazy load was only stored by showNovelDetail, so it is
        // drawn here.
        novelDetail?.let {  renderDetail(it) }
        llContentRefresh.setOnClickListener(this)
        if (AppConfig.getAppConfig().isAdEnabled()) {
            flAdvContainer.visibility = View.VISIBLE
            loadAd()
        }
        clCommentContainer.isGone = recommendEnabled.not()
        setOnClickListener4(R.id.tv_publish_comment, this)
        tvAllComment.setOnClickListener(this)
    }

    override fun isHideRootOnLoad(): Boolean {
        return true
    }

    /**
     * Set only when a request is actually sent. A call made while offline leaves it false.
     */
    private var adRequested = false

    private fun loadAd() {
        if (!adRequested && NetworkMonitor.isConnected()) {
            adRequested = true
            // Declared before the listener so the listener can capture it. It gets its value from
            // loadCancelableAd below.
            var newCancelable: Cancelable? = null
            val adLoadListener = object : ExpressAdLoader.Listener() {
                override fun onClose() {
                    flAdvContainer.visibility = View.GONE
                }

                override fun onAdLoaded(
                    bannerView: View, ad: TTNativeExpressAd?, x: Float?, y: Float?
                ) {
                    // Cancels the previous load's handle and keeps this load's handle instead.
                    cancelable?.cancel()
                    cancelable = newCancelable
                    expressAd = ad
                    flAdvContainer.removeAllViews()
                    flAdvContainer.addView(bannerView, createAdLayoutParams())
                    // Applied after the banner is added, so the reading mode covers the new view.
                    applyReadingPref()
                }

                override fun onAdError(error: String, errorCode: Int) {

                }
            }
            newCancelable = adLoader.loadCancelableAd("book_detail", 1, activity, adLoadListener)
        }
    }

    //加载热评
    private fun loadHotComments() {
        commentPresenter.onReplyPosted(bookId, 1, 3, "hot", true)
    }

    // Banner spans the screen width with a 6.4:1 aspect ratio
    private fun createAdLayoutParams(): FrameLayout.LayoutParams {
        val screenWidth = Point().also {
            // If there is no activity, the Point stays at 0, which gives a 0x0 banner. For a
            // 1080-pixel width, the height is 1080 / 6.4 = 168.75, rounded to 169.
            activity?.windowManager?.defaultDisplay?.getSize(it)
        }.x
        val adWidth = screenWidth
        val adHeight = adWidth / 6.4F
        val params = FrameLayout.LayoutParams(adWidth, Math.round(adHeight))
        return params
    }

    private fun updateAdapters() {
        // Whichever of showItems or showRankNovels arrives second fills both adapters. The author
        // adapter receives only SimpleNovelBean items.
        if (novelItems != null && recommendNovels != null) {
            authorAdapter.setItems(novelItems!!.filterIsInstance<SimpleNovelBean>())
            recommendNovels?.let { recommendAdapter.setItems(it) }
        }
    }

    fun applyReadingPref() {
        val readingPref = Global.getInstance().get(ReadingPref::class.java)
        // Falls back to mode 1 when no ReadingPref is cached.
        val theme = readingPref?.mode ?: 1
        STKeepBean.loadConfig()?.lineTo(flAdvContainer, theme)
    }

    /**
     * Here this only stops the refresh spinner and allows refreshDetail to run again.
     */
    override fun showLoading() {
        rotateAnim.cancel()
        isRefreshing = false
    }

    /**
     * Settles a pending delete. When hasMore is true, the comment is removed locally and the
     * detail is reloaded. pendingReport is cleared in both cases.
     */
    override fun showHasMore(hasMore: Boolean) {
        pendingReport?.let {
            if (hasMore) {
                commentAdapter.removeItem(it)
                getHostActivity<BookDetailActivity>().reloadDetail()
            }
        }
        pendingReport = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 102 is the request code used when opening the comment list. Result code 11 is accepted
        // as well as RESULT_OK.
        if (requestCode == 102 && (resultCode == Activity.RESULT_OK || resultCode == 11)) {
            getHostActivity<BookDetailActivity>().reloadDetail()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_content_refresh -> {
                if (novelDetail == null) {
                    return
                }
                // The ids come from the loaded detail, not from the "book_id" argument.
                val novelId = novelDetail!!.id.toString()
                refreshDetail(novelId, novelDetail!!.categoryId.toLong())
            }
            R.id.tv_all_comment -> {
                if (novelDetail == null) {
                    return
                }
                val postcard = ARouter.getInstance().build("/comment/list")
                postcard.withParcelable("book_detail", novelDetail)
                postcard.navigation(activity, 102)
            }
            R.id.ll_catelog -> {
                if (novelDetail == null) {
                    return
                }
                ARouter.getInstance().build("/bookstore/book_catelog").also {
                    it.withString("title", novelDetail!!.title)
                    it.withLong("book_id", novelDetail!!.id)
                }.navigation(context)
            }
            R.id.tv_publish_comment -> {
                if (User.isLogin()) {
                    // Nothing opens until a detail has been loaded.
                    val detail = novelDetail ?: return
                    val commentDialog = CommentDialog.create(
                            context, detail, detail.comment_rank
                    )
                    // On dismiss, the new rating, the time in seconds and the content are copied
                    // into the local detail only if a comment was posted. Then the host reloads.
                    commentDialog?.setOnDismissListener {
                        if (commentDialog.isCommented) {
                            detail.comment_rank = commentDialog.starView.getMark()
                            detail.comment_addtime = SystemTimeUtils.getCurrentTimeSeconds()
                            detail.comment_user_has = 1
                            detail.comment_content = commentDialog.comment
                            getHostActivity<BookDetailActivity>().reloadDetail()
                        }
                    }
                    commentDialog?.show()
                } else {
                    context.goLogin()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        expressAd?.destroy()
        cancelable?.cancel()
    }

    @SuppressLint("SetTextI18n")
    private fun renderDetail(data: NovelDetail) {
        // Only the first draw reports the author and starts a refresh. Later showNovelDetail calls
        // just redraw the views.
        if (firstRender) {
            categoryCallback.reportKeyword(data.author ?: "")
            refreshDetail(data.id.toString(), data.categoryId.toLong())
        }
        firstRender = false

        introView.setIntro(data.intro)
        introView.setMainRole(data.mainRole)
        if (recommendEnabled) {
            //总评论数
            showPageCount(commentCount)
            loadHotComments()
        }

        tagWidget.setTags(data.tag)
        // An updateTime of 0 hides the label. Otherwise the value is in seconds and is multiplied
        // by 1000 for formatting. When showtime is false, the visibility is left unchanged.
        if (data.updateTime == 0L) {
            tvUpdateTime.visibility = View.GONE
        } else {
            if (data.showtime) {
                // The label fades in only when it was hidden before. An update to an already
                // visible label does not flash.
                val isGone = tvUpdateTime.isGone
                tvUpdateTime.visibility = View.VISIBLE
                tvUpdateTime.text = resources.getString(
                        R.string.n_update, DateFormatUtils.format(data.updateTime * 1000)
                )
                if (isGone) {
                    tvUpdateTime.alpha = 0.0f
                    tvUpdateTime.animate().alpha(1.0f).start()
                }
            }
        }
        tvChapterNum.text = data.totalChapter.toString() + "章"
        setOnClickListener4(R.id.ll_catelog, this)
    }

    override fun showNovelDetail(detail: NovelDetail) {
        this.novelDetail = detail
        if (isLazyLoaded) {
            renderDetail(detail)
        }
    }

    private var firstRender = true

    /**
     * The second parameter receives the category id, and it shadows the bookId field.
     */
    private fun refreshDetail(novelId: String, bookId: Long) {
        if (isRefreshing) {
            return
        }
        isRefreshing = true
        //开始旋转动画
        rotateAnim.reset()
        ivContentRefresh.startAnimation(rotateAnim)
        // isRefreshing stays true until showLoading is called.
        categoryCallback.reportAuthorClick(novelId, bookId)
    }

    override fun showComments(comments: List<BookComment>, moreResponse: Boolean) {
        commentAdapter.setItems(comments)
        // An empty list shows the empty text and the divider and hides the list. A non-empty list
        // does the reverse.
        tvCommentEmpty.isVisible = comments.isEmpty()
        if (comments.size > 0) {
            lineComment.visibility = View.GONE
            rvComment.visibility = View.VISIBLE
        } else {
            lineComment.visibility = View.VISIBLE
            rvComment.visibility = View.GONE
        }
    }

    override fun showItems(items: MutableList<Any>) {
        // Drops the book being shown from the author's list. For example, beans with ids 5 and 7,
        // with bookId 5, leave only 7. Items that are not beans pass this filter and still count
        // for the visibility below.
        val newItems = items.filter {
            !(it is SimpleNovelBean && it.id == bookId)
        }.toList()
        layoutBookDetailAuthor.isVisible = newItems.isNotEmpty()
        novelItems = newItems
        updateAdapters()
    }

    @SuppressLint("SetTextI18n")
    override fun showPageCount(commentsSize: Int) {
        // For example, 0 or -1 shows "全部评论" and 12 shows "全部评论（12）". The count is also written
        // back into novelDetail.
        if (commentsSize <= 0) {
            tvAllComment.text = "全部评论"
        } else {
            tvAllComment.text = "全部评论（" + commentsSize + "）"
        }
        commentCount = commentsSize
        novelDetail?.comment = commentsSize
    }

    override fun showRankNovels(novels: List<SimpleNovelBean>) {
        // Stored until the author items have also arrived.
        recommendNovels = novels
        updateAdapters()
    }
}
