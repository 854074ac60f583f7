/*
 * Shows the user's saved books as a list or a three-column grid, with a header card for the first
 * book, an edit mode driven by a bottom panel, and an optional ad. Book lists reach updateBooks
 * from two places: invoke, which the repository calls because the fragment registers itself as a
 * books listener, and the UPDATE_BOOK_SHELF_GROUP RxBus event. updateBooks fills the header card
 * and hands the items to bookAdapter. Ads follow the path requestAd, then requestAdInto, then the
 * loader callbacks. The adEnabled and adRequested flags guard that path, and onResume, onPause and
 * clearAd re-time it through refreshRunnable. The chosen view mode is kept in the "index_config"
 * preferences and restored when the view is set up.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.lanlatra.advlib.AdProvider
import com.lanlatra.advlib.BannerAdProvider
import com.lanlatra.advlib.ExpressAdLoader
import com.lanlatra.advlib.FeedAdProvider
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.fragment.CachedBaseFragment
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.basic.global.bindGlobalData
import com.lanlatra.basic.manager.AppManager
import com.lanlatra.basic.util.BackPressHandler
import com.lanlatra.basic.util.Cancelable
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.basic.util.bind
import com.lanlatra.basic.util.format
import com.lanlatra.basic.util.locationInScreen
import com.lanlatra.basic.util.navigation
import com.lanlatra.basic.util.StatusBarUtils
import com.lanlatra.basic.util.ViewFinder
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.ShadowContainer
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.Star
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.bookshelf2.BookShelfAdapter
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules.index.ui.dialog.BookshelfMenuDialog
import com.lanlatra.novel.modules.index.widget.LastReadBookFloatView
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.ReaderInfo
import com.lanlatra.novel.sharebean.reader.BookShelfItem
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.ReadRecordRepository
import com.lanlatra.repository.bean.AppConfig
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt

/**
 * 首页书架
 */
class BookshelfFragment : CachedBaseFragment(R.layout.fragment_index_bookshelf), View.OnClickListener,
    (List<CollBookBean>) -> Unit, BackPressHandler, AppConfig.AppConfigGetter {

    /**
     * View-mode values stored under KEY_VIEW_MODE; when nothing is stored, every reader falls back
     * to VIEW_MODE_LIST.
     */
    companion object {
        private const val KEY_VIEW_MODE = "bookshelf_view_mode"
        private const val VIEW_MODE_LIST = 1
        private const val VIEW_MODE_GRID = 2

        /** 刷新广告的间隔时间 */
        private const val ADV_REFRESH_TIME = 2 * 60 * 1000L
    }

    /**
     * Registered for ACTION_TIME_TICK in onInitView; onDestroy unregisters it and sets it to null
     * so a second unregister is skipped.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * 广告刷新等待中
     */
    private var refreshPending = false

    /**
     * 上次暂停时间
     */
    private var lastPauseTime = 0L

    /**
     * Holds the Cancelable of the last loaded ad, which is cancelled before being replaced and
     * again in clearAd. It only becomes non-null for providers that are neither banner nor feed,
     * because only that branch fills requestRef.
     */
    private var adDialog: Cancelable? = null

    /**
     * 配置中广告未开启
     */
    private var needAgreement = false
    /**
     * Starts true and is set from the config in onInitView. clearAd turns it off, and after that
     * only a config read in onResume turns it back on.
     */
    private var adEnabled = true

    /**
     * The second lambda runs whenever the selection changes and refreshes the panel labels. With 5
     * books and all 5 selected, the select-all button reads "un-select all"; with 3 of 5 it reads
     * "select all". An empty selection disables delete and resets its text. Touching editPanel
     * here inflates the panel lazily on first use.
     */
    private val bookAdapter = BookShelfAdapter({ clearAd() }) { selected ->
        val deleteView = editPanel.deleteView
        val size = selected.size
        val divisionView = editPanel.divisionView
        divisionView.text = getString(R.string.multi_division_with_num, size)
        deleteView.text = getString(R.string.multi_delete_with_num, size)
        if (size > 0) {
            if (size == bookCount()) {
                editPanel.selectAllView.setText(R.string.un_selected_all)
            } else {
                editPanel.selectAllView.setText(R.string.selected_all)
            }
            deleteView.isEnabled = true
            divisionView.isEnabled = true
        } else {
            deleteView.isEnabled = false
            deleteView.setText(R.string.delete)
            editPanel.selectAllView.setText(R.string.selected_all)
        }
    }
    /**
     * Each of these lazy views is found on first access, so it must not be read before the
     * fragment's view exists.
     */
    private val recyclerView by lazy { findView<RecyclerView>(R.id.rv_bookshelf) }
    private val tvEditComplete by lazy { findView<SimpleTextView>(R.id.tv_edit_complete) }
    private val ibEdit by lazy { findView<ImageView>(R.id.ib_edit) }
    private val syraTorContainer by lazy { findView<ViewGroup>(R.id.fl_tao_dou) }
    private val switchModeContainer by lazy { findView<ViewGroup>(R.id.id_switch_mode) }
    private val firstThreeContainer by lazy { findView<ViewGroup>(R.id.cl_first3_bookshelf) }

    /**
     * 书籍数量
     */
    private val tvFirstThreeNum by lazy { findView<TextView>(R.id.tv_first3_bookshelf_num) }
    private val shadowContainer by lazy { findView<ShadowContainer>(R.id.sc_num_text) }
    private val ivMultiMenu by lazy { findView<ImageView>(R.id.iv_multi_menu) }
    private val statusLayout5 by lazy { findView<StatusLayout>(R.id.sl) }
    /**
     * Private preferences file whose only use in this class is the view mode.
     */
    private val prefs by lazy { requireContext().getSharedPreferences("index_config", Context.MODE_PRIVATE) }

    /**
     * Gives each mode icon a 1-based tag and selects one of them. Grid mode selects child 0; every
     * other stored value selects child 1.
     */
    private fun syncModeIcons() {
        // 网格模式选中第一个图标，其余模式选中第二个
        val selectedIndex = if (prefs.getInt(KEY_VIEW_MODE, VIEW_MODE_LIST) != VIEW_MODE_GRID) 1 else 0
        for (i in 0 until switchModeContainer.childCount) {
            val iconView = switchModeContainer.getChildAt(i)
            iconView.tag = i + 1
            iconView.isSelected = i == selectedIndex
        }
    }

    /**
     * 定时刷新广告
     */
    private val refreshRunnable = Runnable { refreshAdIfEnabled() }


    /**
     * Renames the generated getter so it does not clash on the JVM with the explicit
     * getRefreshLayout() function.
     */
    @get:JvmName("refreshLayoutView")
    private val refreshLayout by lazy { findView<SwipeRefreshLayout>(R.id.srl) }
    private val containerLayout by lazy { findView<ViewGroup>(R.id.cl_container) }

    /**
     * 上次记录的日期
     */
    private var lastReadDay = DateFormatUtils.today()

    /**
     * Registered through bindGlobalData in onInitView, so each new ReaderInfo redraws the
     * read-time text.
     */
    private val readerInfoListener = GlobalCache.ValueListener<ReaderInfo> {
        updateReadTime(it)
    }

    /**
     * Enlarges the numeric part of the read time to 22sp. The size is computed at draw time, so it
     * needs an attached context then.
     */
    private val timeStyle = object : CharacterStyle() {
        override fun updateDrawState(tp: TextPaint) {
            tp.textSize = ColorUtils2.sp2px(requireContext(), 22f).toFloat()
        }
    }

    /**
     * 底部编辑视图
     */
    private val editPanel by lazy { EditPanelHolder(this) }

    /**
     * 编辑模式-底部面板
     */
    class EditPanelHolder(private val fragment: BookshelfFragment) : ViewFinder {
        /**
         * The panel is placed in the host MainActivity's root container rather than in this
         * fragment's view.
         */
        val panelParent: FrameLayout by lazy {
            fragment.getHostActivity<MainActivity>().rootContainer()
        }
        /**
         * Inflated without attaching; show() adds it to panelParent.
         */
        val panelView: View by lazy {
            LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.layout_index_bookshelf_bottom_edit_panel, panelParent, false)
        }
        val selectAllView by lazy { findView<TextView>(R.id.tv_select_all) }
        val deleteView by lazy { findView<TextView>(R.id.tv_delete) }
        val divisionView by lazy { findView<TextView>(R.id.tv_division) }
        /**
         * Looked up in the activity container; it is hidden while the edit panel is shown.
         */
        val bottomBar: View by lazy { panelParent.findViewById<View>(R.id.bvb) }

        /**
         * Runs on the first access of editPanel and forces panelView to inflate, because findView
         * reads from it.
         */
        init {
            // Toggles: when every book is selected it clears the selection, otherwise it selects
            // all.
            selectAllView.setOnClickListener {
                fragment.bookAdapter.apply {
                    if (selectedBooks.size == bookCount()) {
                        clearSelectedBooks()
                    } else {
                        selectAllBooks()
                    }
                }
            }
            // Copies the selected book ids into the "selectedbookid" list before the set is
            // cleared. notifySelectionChanged then lets the adapter callback reset the counts.
            divisionView.setOnClickListener {
                val set = fragment.bookAdapter.selectedBooks
                ARouter.getInstance().build("/index/book_division")
                    .withStringArrayList("selectedbookid", ArrayList<String>().apply {
                        set.forEach { cb -> add(cb.bookId) }
                    })
                    .navigation(fragment.context)
                set.clear()
                fragment.bookAdapter.notifySelectionChanged()
            }
            deleteView.setOnClickListener {
                val set = fragment.bookAdapter.selectedBooks
                // Deletes by all selected book ids plus the record ids that are not null; books
                // without a record id add nothing to the second array.
                ReadRecordRepository.deleteBooks(
                    set.map { it.bookId }.toTypedArray(),
                    set.map { it.recordId }.filterNotNull().toTypedArray()
                )
                set.clear()
                fragment.bookAdapter.notifySelectionChanged()
                fragment.requireContext().showToast(R.string.delete_success)
            }
        }

        /**
         * Restores the activity's bottom bar and takes the panel out of the container.
         */
        fun hide() {
            bottomBar.visibility = View.VISIBLE
            panelParent.removeView(panelView)
        }

        /**
         * removeView comes before addView so that calling show twice never tries to add a view
         * that already has a parent, which Android rejects with an exception.
         */
        fun show() {
            deleteView.isEnabled = false
            deleteView.setText(R.string.delete)
            bottomBar.visibility = View.GONE
            panelParent.removeView(panelView)
            panelParent.addView(panelView)
        }

        /**
         * Searches inside panelView, not inside the fragment's layout.
         */
        override fun <T : View> findView(id: Int): T {
            return panelView.findViewById(id)
        }
    }

    /**
     * 所有的书籍
     */
    internal val allBooks = mutableListOf<CollBookBean>()

    /**
     * 前三本
     */
    private val firstThreeHelper by lazy { BaseViewHolder(findView<View>(R.id.cl_first3_bookshelf)) }
    /**
     * Refilled by updateBooks with at most the first three books of the latest list.
     */
    private val firstThreeBooks = mutableListOf<CollBookBean>()

    override fun onInitView() {
        super.onInitView()

        cn.fxlcy.skin2.SkinViews.attach(shadowContainer, null, listOf(ShadowContainerSkinner()), true, false)

        // From API 19 the menu icon's top padding grows by the status-bar height so it sits below
        // the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            val view = ivMultiMenu
            view.setPadding(view.paddingLeft, view.paddingTop + StatusBarUtils.getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
        }

        setupRecyclerView()
        // Registers this fragment as the books listener; onDestroy removes it.
        ReadRecordRepository.addBooksListener(this, true)
        ivMultiMenu.setOnClickListener(this)
        setOnClickListener4(R.id.id_searc, this)
        setOnClickListener4(R.id.tv_go_bookstore, this)
        ibEdit.setOnClickListener(this)
        tvEditComplete.setOnClickListener(this)

        // ACTION_TIME_TICK arrives every minute and can only be received by a receiver registered
        // in code. Each tick rebinds every row.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (Intent.ACTION_TIME_TICK == intent.action) {
                    bookAdapter.notifyDataSetChanged()
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        requireContext().registerReceiver(receiver, intentFilter)

        // Reads the cached config at once and also asks for a fresh one, which arrives in
        // onAppConfig.
        adEnabled = AppConfig.getAppConfig().isAdEnabled()
        AppConfig.requestAppConfig(this)

        setOnClickListener4(R.id.tv_search, this)
        refreshLayout.setColorSchemeResources(
            R.color.colorMainForeground,
            R.color.colorMainForegroundDark
        )
        // A forced refresh. The isAdded check is there because the callback can arrive after the
        // fragment has left its activity.
        refreshLayout.setOnRefreshListener {
            ReadRecordRepository.refresh(true) {
                if (isAdded) {
                    refreshLayout.isRefreshing = false
                }
            }
        }
        // Flips between grid and list and saves the new mode.
        switchModeContainer.setOnClickListener {
            val mode = prefs.getInt(KEY_VIEW_MODE, VIEW_MODE_LIST)
            val newMode = if (mode == VIEW_MODE_GRID) VIEW_MODE_LIST else VIEW_MODE_GRID
            setViewMode(newMode, false)
        }
        requestAd()
        initEmptyHook()
        bindGlobalData(ReaderInfo::class.java, readerInfoListener)
        showGuideIfNeeded()
        // Registers the @Subscribe methods below with RxBus.
        RxBus.get().bind(this)
    }

    fun getRefreshLayout(): SwipeRefreshLayout = refreshLayout

    fun getAllBooks(): List<CollBookBean> = allBooks

    /**
     * 列表可上滑时回到顶部，否则触发刷新
     */
    fun scrollToTopOrRefresh() {
        // Does nothing until the view exists, since the lazy views need it. If the list can still
        // scroll up, it scrolls to the top; otherwise it shows the spinner at once and starts the
        // forced refresh 500 ms later.
        if (isViewInflated()) {
            if (recyclerView.canScrollVertically(-1)) {
                recyclerView.smoothScrollToPosition(0)
            } else {
                refreshLayout.isRefreshing = true
                postDelayed(Runnable {
                    ReadRecordRepository.refresh(true) {
                        if (isAdded) {
                            refreshLayout.isRefreshing = false
                        }
                    }
                }, 500L)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupRecyclerView() {
        setViewMode(prefs.getInt(KEY_VIEW_MODE, VIEW_MODE_LIST), true)
        recyclerView.adapter = bookAdapter
        // Every touch-down resets the slid-open row. Returning false leaves the event to the list,
        // so scrolling and clicks still work.
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                bookAdapter.resetSlide()
            }
            false
        }
    }

    /**
     * Persists the mode only for user changes, then swaps the layout manager and the padding.
     */
    private fun setViewMode(mode: Int, isInitial: Boolean) {
        if (!isInitial) {
            prefs.edit().putInt(KEY_VIEW_MODE, mode).apply()
        }
        if (mode == VIEW_MODE_GRID) {
            recyclerView.layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // With an ad view present, position 0 spans all 3 columns; every other
                    // position takes 1.
                    override fun getSpanSize(position: Int): Int {
                        // 顶部视图独占一行
                        return when {
                            bookAdapter.advView != null && position == 0 -> 3
                            else -> 1
                        }
                    }
                }
            }
            // Grid gets 4dp left and right padding and 0 top; list gets 0 on both sides and 1dp
            // top.
            val margin = ColorUtils2.dp2px(requireContext(), 4f)
            recyclerView.setPadding(margin, recyclerView.paddingTop, recyclerView.paddingRight, recyclerView.paddingBottom)
            recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, margin, recyclerView.paddingBottom)
            recyclerView.setPadding(recyclerView.paddingLeft, 0, recyclerView.paddingRight, recyclerView.paddingBottom)
        } else {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setPadding(0, recyclerView.paddingTop, recyclerView.paddingRight, recyclerView.paddingBottom)
            recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, 0, recyclerView.paddingBottom)
            recyclerView.setPadding(recyclerView.paddingLeft, ColorUtils2.dp2px(requireContext(), 1f), recyclerView.paddingRight, recyclerView.paddingBottom)
        }
        // The adapter learns the mode first, then the icons are re-synced from prefs, which
        // already hold the new mode.
        bookAdapter.setDisplayMode(mode)
        syncModeIcons()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_multi_menu -> {
                // Opens the menu 2dp below the icon's bottom edge in screen coordinates. It passes
                // the current mode plus callbacks for switching mode and entering edit mode.
                BookshelfMenuDialog(
                    requireContext(),
                    view.locationInScreen().bottom + ColorUtils2.dp2px(requireContext(), 2f),
                    bookAdapter.displayMode2,
                    { setViewMode(it, false) },
                    { setEditMode(it) }
                ).show()
            }
            R.id.ib_edit -> {
                setEditMode(true)
            }
            R.id.tv_go_bookstore -> {
                // Leaves edit mode first so the panel is taken out of the activity container
                // before the tab changes.
                setEditMode(false)
                getHostActivity<MainActivity>().switchToBookstore()
            }
            R.id.tv_edit_complete -> {
                setEditMode(false)
            }
            R.id.tv_search, R.id.id_searc -> {
                ARouter.getInstance().build("/search/my_search").navigation(context)
            }
        }
    }

    /**
     * Disables pull-to-refresh while editing. INVISIBLE keeps the menu icon's space so the header
     * does not shift.
     */
    private fun setEditMode(isEdit: Boolean) {

        if (isEdit) {
            tvEditComplete.visibility = View.VISIBLE
            ivMultiMenu.visibility = View.INVISIBLE
            editPanel.show()
            refreshLayout.isEnabled = false
        } else {
            tvEditComplete.visibility = View.GONE
            ivMultiMenu.visibility = View.VISIBLE
            editPanel.hide()
            refreshLayout.isEnabled = true
        }
        bookAdapter.setEditing(isEdit)
    }

    /**
     * Unregisters the time receiver, clears the ad and detaches from the repository.
     */
    override fun onDestroy() {
        receiver?.let {
            requireContext().unregisterReceiver(it)
            receiver = null
        }
        super.onDestroy()
        clearAd()
        ReadRecordRepository.removeBooksListener(this)
    }

    /**
     * A null config or one with ads off clears the ad. Otherwise a refresh runs, but it still
     * checks the adEnabled field rather than the new config.
     */
    override fun onAppConfig(config: AppConfig?) {
        if (config != null && config.isAdEnabled()) {
            refreshAdIfEnabled()
        } else {
            clearAd()
        }
    }

    /**
     * Attaches the last-read float view only when the "user_agreement" value in the default MMKV
     * store is at least 1.
     */
    fun showGuideIfNeeded() {
        if (MMKV.defaultMMKV().decodeInt("user_agreement", 0) < 1) return
        LastReadBookFloatView.attach(containerLayout)
    }

    /**
     * Records the pause time for the two-minute check in onResume and cancels a scheduled refresh.
     * The float view is detached, and onResume cancels that detach.
     */
    override fun onPause() {
        super.onPause()
        lastPauseTime = System.currentTimeMillis()
        if (refreshPending) {
            refreshPending = false
            getLifeHandler().removeCallbacks(refreshRunnable)
        }
        LastReadBookFloatView.tryDetach()
    }

    override fun onResume() {
        super.onResume()

        // Config with ads off clears the ad. Otherwise, if adEnabled changed since last time, a
        // switch on resets adRequested and requests again, and a switch off clears.
        needAgreement = !AppConfig.getAppConfig().isAdEnabled()
        if (needAgreement) {
            clearAd()
        } else {
            val old = adEnabled
            adEnabled = AppConfig.getAppConfig().isAdEnabled()
            if (old != adEnabled) {
                if (adEnabled) {
                    adRequested = false
                    requestAd()
                } else {
                    clearAd()
                }
            }
        }
        // Second pass: for a VIP user, only a change in adEnabled triggers a request or a clear.
        // For other users with ads on, it requests once and marks a refresh as pending.
        val oldEnabled = adEnabled
        adEnabled = AppConfig.getAppConfig().isAdEnabled()
        if (User.isVip()) {
            if (oldEnabled != adEnabled) {
                if (adEnabled) {
                    requestAd()
                } else {
                    clearAd()
                }
            }
        } else if (adEnabled) {
            if (!refreshPending) {
                refreshPending = true
                requestAd()
            }
        }

        // Non-forced refresh of the book list on every resume.
        ReadRecordRepository.refresh(false)

        // Example: paused at t, resumed at t + 150000 ms, which is past t + 120000, so the ad
        // refreshes now. Resumed at t + 30000, the refresh is scheduled two minutes ahead instead.
        if (System.currentTimeMillis() > lastPauseTime + ADV_REFRESH_TIME) {
            refreshAdIfEnabled()
            lastPauseTime = System.currentTimeMillis()
        } else {
            refreshPending = true
            postDelayed(refreshRunnable, ADV_REFRESH_TIME)
        }

        // If the date changed while away, redraws the read time from the cached ReaderInfo.
        val today = DateFormatUtils.today()
        if (lastReadDay != today) {
            lastReadDay = today
            updateReadTime(GlobalCache.getInstance().get(ReaderInfo::class.java))
        }

        LastReadBookFloatView.cancelDetach()
        getClipboardText()
    }

    /**
     * Resets adRequested so requestAd can pass its guard; does nothing once adEnabled is false.
     */
    private fun refreshAdIfEnabled() {
        if (adEnabled) {
            refreshPending = false
            adRequested = false
            requestAd()
        }
    }

    /**
     * Allows one request per cycle. It is reset by refreshAdIfEnabled, by onResume when ads switch
     * on, and by the UPDATE_REFRESH event; clearAd leaves it unchanged.
     */
    private var adRequested = false

    private fun requestAd() {
        // All three must hold: ads enabled, AppManager allows a request, and none made yet in this
        // cycle.
        if (adEnabled && AppManager.canRequestAd() && !adRequested) {
            adRequested = true
            val config = AppConfig.getAppConfig()
            requestAdInto(AdProvider.create(config.adType))
        }
    }

    fun requestAdInto(provider: AdProvider?) {
        // 加载完成前请求尚未返回，通过引用在回调中取得
        val requestRef = AtomicReference<Cancelable?>(null)
        // A null provider falls back to one built from the config's ad type.
        val adProvider = provider ?: AdProvider.create(AppConfig.getAppConfig().adType)

        val listener = object : ExpressAdLoader.Listener() {
            override fun onAdLoaded(view: View, ad: TTNativeExpressAd?, width: Float?, height: Float?) {
                adDialog?.cancel()
                adDialog = requestRef.get()
                // A banner goes into the top container, sized by createAdLayoutParams. Any other
                // ad hides that container and becomes the adapter's advView, which in grid mode
                // spans the first row.
                if (adProvider is BannerAdProvider) {
                    syraTorContainer.visibility = View.VISIBLE
                    syraTorContainer.removeAllViews()
                    syraTorContainer.addView(view, createAdLayoutParams())
                } else {
                    syraTorContainer.visibility = View.GONE
                    bookAdapter.advView = view
                }
            }

            // Errors are ignored. adRequested stays true, so nothing retries until one of its
            // resets.
            override fun onAdError(msg: String, code: Int) {
            }

            // Drops the adapter's ad view and hides the top container.
            override fun onClose() {
                bookAdapter.advView = null
                syraTorContainer.visibility = View.GONE
            }
        }
        // Banner and feed providers use the plain loadAd; any other non-null provider uses the
        // cancelable load.
        when (adProvider) {
            is BannerAdProvider -> {
                adProvider.loader().loadAd("index_bookshelf", 1, activity, listener)
            }
            is FeedAdProvider -> {
                adProvider.loader().loadAd("index_bookshelf", 1, activity, listener)
            }
            else -> {
                if (adProvider != null) {
                    requestRef.set(adProvider.loader().loadCancelableAd("index_bookshelf", 1, activity, listener))
                }
            }
        }
    }


    /**
     * Cancels the last ad, empties and hides the container, and destroys and detaches the
     * adapter's banner. It also turns adEnabled off and cancels any scheduled refresh.
     */
    private fun clearAd() {
        adDialog?.cancel()
        syraTorContainer.removeAllViews()
        syraTorContainer.visibility = View.GONE
        val ad = bookAdapter.advBanner
        ad?.destroy()
        bookAdapter.advBanner = null
        bookAdapter.advView = null
        adEnabled = false
        refreshPending = false
        getLifeHandler().removeCallbacks(refreshRunnable)
    }

    /**
     * Time counts only when readerInfo.day equals today; a null or older record shows 0. The span
     * covers readTime[0], the part right after the label. The host activity then updates its
     * reading info.
     */
    private fun updateReadTime(readerInfo: ReaderInfo?) {
        val today = DateFormatUtils.today()
        val readTime = DateFormatUtils.formatDuration(
            if (
                readerInfo == null || today != readerInfo.day
            ) 0L else readerInfo.readTime
        )
        val str = requireContext().getString(R.string.today_read_time_n) + " "
        SpannableString(str + readTime[0] + " " + readTime[1]).apply {
            setSpan(timeStyle, str.length, str.length + readTime[0].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        getHostActivity<MainActivity>().updateReadingInfo()
    }

    /**
     * Full display width, with height width / 6.4 rounded; for example, 1080 px gives 168.75,
     * which rounds to 169.
     */
    private fun createAdLayoutParams(): ViewGroup.LayoutParams {
        val point = Point()
        activity?.windowManager?.defaultDisplay?.getSize(point)
        val width = point.x
        return ViewGroup.LayoutParams(width, (width / 6.4f).roundToInt())
    }

    /**
     * Consumes back while editing and leaves edit mode; otherwise lets the host handle it.
     */
    override fun onBackPressed(): Boolean {
        if (bookAdapter.isEditing) {
            setEditMode(false)
            return true
        }
        return false
    }

    /**
     * 更新书籍
     */
    @Subscribe(tags = [Tag("UPDATE_BOOK_SHELF_GROUP")])
    fun onUpdateBookShelf(msg: String) {
        // Rebuilds the list from the adapter's CollBookBean items only, so other item types are
        // skipped, and runs it through updateBooks.
        val books = ArrayList<CollBookBean>()
        for (item in bookAdapter.getItems()) {
            if (item is CollBookBean) {
                books.add(item)
            }
        }
        updateBooks(books)
    }
    @Subscribe(tags = [Tag("UPDATE_REFRESH")])
    fun onAdvUpdateBookShelf(msg: String){
        adRequested = false
        requestAd()
    }

    /**
     * Called by the repository as a books listener.
     */
    override fun invoke(list: List<CollBookBean>) {
        updateBooks(list)
    }

    /**
     * 更新书架列表
     */
    fun updateBooks(books: List<CollBookBean>) {
        // The header card hides for an empty list. The count shows the full list size, and
        // firstThreeBooks keeps at most 3.
        firstThreeContainer.visibility = if (books.isEmpty()) View.GONE else View.VISIBLE
        tvFirstThreeNum.text = books.size.toString()
        firstThreeBooks.clear()
        books.take(3).let { firstThreeBooks.addAll(it) }
        bindFirstThree(books.getOrNull(0))
        val userItemBeans = ArrayList<BookShelfItem>()

        // categoryBook turns the books into adapter items, which replace the current ones.
        categoryBook(userItemBeans, books)
        bookAdapter.setItems(userItemBeans)

        // An empty list shows the empty state and ends edit mode before returning.
        if (books.isNullOrEmpty()) {
            statusLayout5.showEmpty()
            if (bookAdapter.isEditing) {
                setEditMode(false)
            }
            return
        } else {
            statusLayout5.showContent()
        }

        // A new list while editing with a non-empty selection also ends edit mode.
        if (bookAdapter.isEditing) {
            val selectedBooks = bookAdapter.selectedBooks
            if (!selectedBooks.isNullOrEmpty()) {
                setEditMode(false)
            }
        }
    }

    /**
     * A null book hides the header card. Otherwise the card shows cover, title, author, progress
     * and score, and wires the click targets.
     */
    private fun bindFirstThree(user: CollBookBean?) {
        with(firstThreeHelper) {
            if (user == null) {
                setViewVisibility(R.id.cl_first3_bookshelf, View.GONE)
                return
            } else {
                setViewVisibility(R.id.cl_first3_bookshelf, View.VISIBLE)
            }

            loadImage(R.id.iv_cover, user.cover) {
                GlideUtils.applyDefaultOptions(this, requireContext())
            }
            setText(R.id.tv_title, user.title)
            setText(R.id.tv_author, user.author)
            if (user.lastReadChapter != null) {
                // Converting to Float first avoids integer division: 25 of 200 chapters gives 12.5
                // and then "%", where integer division would give 0.
                val progressText = (
                    user.lastReadChapter!!
                        .toFloat() / user.totalChapters * 100).format(
                    1
                ).toString() + "%"
                setText(R.id.tv_progress, progressText)
                setViewVisibility(R.id.tv_progress_hint, View.VISIBLE)
            } else {
                setViewVisibility(
                    R.id.tv_progress_hint,
                    View.INVISIBLE
                )
                setTextFromResource(R.id.tv_progress, R.string.unread)
            }
            findView<Star>(R.id.starView).setMark(user.score)
            findView<TextView>(R.id.tv_star).text = user.score.toString()

            // The cover and the continue button open the same detail route with the book id, the
            // book itself and its chapter count.
            setOnClickListener(R.id.iv_cover) {
                ARouter.getInstance().build("/reader/detail")
                    .withString("book_id", user.bookId)
                    .withParcelable("coll_book", user)
                    .withInt("book_chapter_count", user.totalChapters)
                    .navigation(context)
            }

            // Opens the reading-preference screen for a result with request code 100.
            setOnClickListener(R.id.id_gender_pref) {
                ARouter.getInstance().build("/user/reading_pref")
                    .navigation(this@BookshelfFragment, 100)
            }

            setOnClickListener(R.id.tv_continue) {
                ARouter.getInstance().build("/reader/detail")
                    .withString("book_id", user.bookId)
                    .withParcelable("coll_book", user)
                    .withInt("book_chapter_count", user.totalChapters)
                    .navigation(context)
            }
        }
    }

    private fun initEmptyHook() {
    }
}
