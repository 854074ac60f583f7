/*
 * Runs the bookshelf tab of the main screen. BookshelfManager hands each new book list to invoke,
 * which feeds a BookshelfAdapter, fills the first-book header card and switches the status layout
 * between empty and content. One bottom ad is loaded through AdPlatform and shown in flSyraTor for
 * banners or inside the adapter for feed ads; adEnabled, adRequested and needRefresh decide when
 * it is requested again, and onResume and refreshRunnable add a 120-second reload window. Edit
 * mode links the complete button, a bottom panel placed in MainActivity's container and the
 * adapter's selection callback. initView registers the receiver, config getter and bookshelf
 * listener, and onDestroyView removes them.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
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
import app.binding.view.ext.bindView
import app.novel.ad.AdCallbacks
import app.novel.ad.AdChecker
import app.novel.ad.AdPlatform
import app.novel.ad.BannerPlatform
import app.novel.ad.ExpressPlatform
import app.novel.ad.NativePlatform
import app.novel.basic.event.EventCenter
import app.novel.basic.holder.ViewBinder
import app.novel.basic.sdk.SdkState
import app.novel.basic.ui.BaseFragment
import app.novel.basic.util.BackPressedHandler
import app.novel.basic.util.Releasable
import app.novel.basic.util.ViewFinder
import app.novel.basic.util.currentDay
import app.novel.basic.util.dp2px
import app.novel.basic.util.formatDecimal
import app.novel.basic.util.formatReadTime
import app.novel.basic.util.getRectOnScreen
import app.novel.basic.util.getStatusBarHeight
import app.novel.basic.util.getTopMargin
import app.novel.basic.util.safeGet
import app.novel.basic.util.setTopMargin
import app.novel.basic.util.showToast
import app.novel.basic.util.sp2px
import app.novel.basic.util.unsafeLazy
import app.novel.basic.util.withCoverPlaceholder
import app.novel.bookshelf.BookshelfManager
import app.novel.index.res.R
import app.novel.index.ui.bookshelf.adapter.BookshelfAdapter
import app.novel.index.ui.bookshelf.guide.BookshelfGuide
import app.novel.index.ui.bookshelf.popup.menu.BookshelfMenuPopup
import app.router.core.api.launcher.Router
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.subscribeEvent
import com.lanlatra.basic.widget.ShadowContainer
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.Star
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.sharebean.ReaderInfo
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.bean.AppConfig
import com.tencent.mmkv.MMKV
import ktx.view.props.setLeftPadding
import ktx.view.props.setRightPadding
import ktx.view.props.setTextResource
import ktx.view.props.setTopPadding
import widget.shadow.ext.applyShadow
import java.util.ArrayList
import java.util.HashSet

/**
 * Implementing (List<CollBookBean>) -> Unit lets the fragment itself be passed to
 * BookshelfManager.addListener, so every book list it publishes arrives in invoke.
 */
class IndexBookshelfFragment : BaseFragment(R.layout.fragment_index_bookshelf), View.OnClickListener,
    (List<CollBookBean>) -> Unit, BackPressedHandler, AppConfig.AppConfigGetter {

    /**
     * The first callback lets the adapter drop the ad through clearAd. The second gets the current
     * selection and updates the edit panel: with 5 books and all 5 selected the select-all button
     * reads as un-select; with 3 of 5 selected it offers select-all and the delete label is
     * formatted with 3; with none selected delete is disabled.
     */
    private val adapter: BookshelfAdapter = BookshelfAdapter({ clearAd() }, { selectedData: HashSet<CollBookBean> ->
        val deleteView = editPanel.deleteView
        val size = selectedData.size
        if (size > 0) {
            if (size == getDataCount()) {
                editPanel.selectAllView.setTextResource(R.string.un_selected_all)
            } else {
                editPanel.selectAllView.setTextResource(R.string.selected_all)
            }
            deleteView.isEnabled = true
            deleteView.text = this@IndexBookshelfFragment.getString(R.string.multi_delete_with_num, size)
        } else {
            deleteView.isEnabled = false
            deleteView.setTextResource(R.string.delete)
            editPanel.selectAllView.setTextResource(R.string.selected_all)
        }
    })
    private val rvBookshelf: RecyclerView by bindView(R.id.rv_bookshelf)
    private val tvEditComplete: SimpleTextView by bindView(R.id.tv_edit_complete)
    private val ibEdit: ImageView by bindView(R.id.ib_edit)
    private val flSyraTor: ViewGroup by bindView(R.id.fl_tao_dou)
    private val searchView: View by bindView(R.id.id_searc)
    private val idSwitchMode: ViewGroup by bindView(R.id.id_switch_mode)
    private val clFirst3Bookshelf: ViewGroup by bindView(R.id.cl_first3_bookshelf)
    private val tvFirst3BookshelfNum: TextView by bindView(R.id.tv_first3_bookshelf_num)
    private val scNumText: ShadowContainer by bindView(R.id.sc_num_text)
    private val ivMultiMenu: ImageView by bindView(R.id.iv_multi_menu)
    private val statusLayout: StatusLayout by bindView(R.id.sl)
    /**
     * Holds "bookshelf_view_mode", where 2 means the three-column grid and any other value, 1 by
     * default, means the linear list.
     */
    private val prefs: SharedPreferences by unsafeLazy { requireContext().getSharedPreferences("index_config", Context.MODE_PRIVATE) }
    /**
     * Posted by onResume for a delayed ad refresh, and removed again by onPause and clearAd.
     */
    private val refreshRunnable = Runnable { refreshIfNeeded() }
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.srl)
    /**
     * 上次暂停或刷新的时间
     */
    private var lastRefreshTime = 0L

    /**
     * Set when a delayed refresh is posted, or for logged-out users after onResume starts an ad
     * load. onPause removes refreshRunnable only when it is true, and refreshIfNeeded and clearAd
     * reset it.
     */
    private var needRefresh = false

    override fun initView() {
        super.initView()
        scNumText.applyShadow(shadow = arrayListOf(ShadowColorApplier()), child = true)
        // On API 19 and above, the status bar height is added to the top margin of the menu icon.
        if (Build.VERSION.SDK_INT >= 19) {
            ivMultiMenu.setTopMargin(ivMultiMenu.getTopMargin() + getStatusBarHeight(activity))
        }
        setupRecyclerView()
        BookshelfManager.addListener(this, true)
        ivMultiMenu.setOnClickListener(this)
        setClickListener(R.id.id_searc, this)
        setClickListener(R.id.tv_go_bookstore, this)
        tvEditComplete.setOnClickListener(this)
        ibEdit.setOnClickListener(this)
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        // ACTION_TIME_TICK arrives once a minute and rebinds every row. The receiver is held in a
        // field so onDestroyView can unregister it.
        receiver = object :BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent) {
                if (Intent.ACTION_TIME_TICK == intent.action) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
         requireContext().registerReceiver(receiver, filter)
        // adEnabled must come from the config before loadAd runs further down, because loadAd
        // returns early when it is false. The getter added here is removed in onDestroyView.
        val config = AppConfig.getAppConfig()
        adEnabled = config.isAdEnabled()
        AppConfig.addAppConfigGetter(this)
        setClickListener(R.id.tv_search, this)
        swipeRefreshLayout.setColorSchemeResources(
            R.color.colorMainForeground,
            R.color.colorMainForegroundDark
        )
        // A pull forces a sync. The spinner is stopped only while the fragment is still added,
        // because the callback may arrive after the view is gone.
        swipeRefreshLayout.setOnRefreshListener {
            BookshelfManager.sync(true) {
                if (isAdded) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        }
        // Toggles the stored mode: 2 becomes 1, and any other value becomes 2.
        idSwitchMode.setOnClickListener { view ->
            val mode =
                if (prefs.getInt("bookshelf_view_mode", 1) == 2) 1 else 2
            setViewMode(mode)
        }

        loadAd()
        initData()
        subscribeEvent(ReaderInfo::class.java, readerInfoListener)
        checkUserAgreement()
    }

    /**
     * Tags the switch children 1, 2, … by position and marks one of them selected. Mode 2 selects
     * child 0 and any other mode selects child 1, so the default mode 1 highlights the second
     * child.
     */
    private fun updateViewModeSelection() {
        val currentMode =
            prefs.getInt("bookshelf_view_mode", 1)
        val currentIndex = if (currentMode == 2) 0 else 1
        for (i in 0 until idSwitchMode.childCount) {
            val child = idSwitchMode.getChildAt(i)
            child.tag = i + 1
            child.isSelected = (i == currentIndex)
        }
    }

    private var receiver: BroadcastReceiver? = null

    private var adRequested = false

    private var adHolder: Releasable? = null

    /**
     * Releases both the frame's holder and the adapter's binding, and empties the frame. It also
     * sets adEnabled to false, so loadAd and refreshIfNeeded do nothing until onResume reads the
     * config again. Any pending refreshRunnable is cancelled.
     */
    private fun clearAd() {
        adHolder?.release()
        flSyraTor.removeAllViews()
        flSyraTor.visibility = View.GONE
        val binding = adapter.getAdBinding()
        binding?.release()
        adapter.setAdBinding(null)
        adapter.setAdView(null)
        adEnabled = false
        needRefresh = false
        removeCallbacks(refreshRunnable)
    }

    /**
     * A load needs the ad flag on, the SDK initialized and no earlier request. adRequested is set
     * only after the first two checks pass, so an early call made before the SDK is ready can
     * still load later. refreshIfNeeded and onResume clear adRequested to allow a new request.
     */
    private fun loadAd() {
        if (!adEnabled || !SdkState.isInitialized()) {
            return
        }
        if (adRequested) {
            return
        }
        adRequested = true
        val config = AppConfig.getAppConfig()
        loadAdView(AdPlatform.of(config.getAdSource()))
    }

    // 暂无需要初始化的数据
    fun initData() {}

    /**
     * The receiver is unregistered and the config getter, ad and bookshelf listener are released
     * here, matching what initView set up.
     */
    override fun onDestroyView() {
        receiver?.let {
            requireContext().unregisterReceiver(it)
        }
        receiver = null
        super.onDestroyView()
        AppConfig.removeAppConfigGetter(this)
        clearAd()
        BookshelfManager.removeListener(this)
    }

    private var adEnabled = true

    /**
     * The banner takes the full display width with a 6.4:1 ratio; for example, 1080 px wide gives
     * round(168.75) = 169 px high. With no activity the Point stays 0×0.
     */
    private fun createCoverLayoutParams(): ViewGroup.LayoutParams {
        val size = Point()
        activity?.windowManager?.defaultDisplay?.getSize(size)
        val width = size.x
        return ViewGroup.LayoutParams(width, Math.round(width / 6.4F))
    }

    /**
     * Stores the pause time that onResume compares against the 120-second window, and cancels a
     * pending delayed refresh.
     */
    override fun onPause() {
        super.onPause()
        adapter.setActive(false)
        val currentTime = System.currentTimeMillis()
        lastRefreshTime = currentTime
        if (needRefresh) {
            needRefresh = false
            removeCallbacks(refreshRunnable)
        }
        BookshelfGuide.hide()
    }

    /**
     * When the list is not at the top it only scrolls up. Only at the top does it show the spinner
     * and start a forced sync 500 ms later; the spinner is cleared on completion only while still
     * added.
     */
    fun scrollToTopAndRefresh(){
        if (isViewReady()) {
            if (rvBookshelf.canScrollVertically(-1)) {
                rvBookshelf.smoothScrollToPosition(0)
            } else {
                swipeRefreshLayout.isRefreshing = true
                postDelayed({
                    BookshelfManager.sync(true) {
                        if (isAdded) {
                            swipeRefreshLayout.isRefreshing = false
                        }
                    }
                }, 500L)
            }
        }
    }

    private var adDisabled = false

    /**
     * Re-reads the ad flag on every resume, since it may have changed while the fragment was
     * paused.
     */
    override fun onResume() {
        super.onResume()

        val config = AppConfig.getAppConfig()
        adDisabled = !config.isAdEnabled()
        // If ads are now off, everything is cleared. Otherwise a change from off to on resets
        // adRequested so loadAd will actually request, and a change to off clears the ad.
        if (adDisabled) {
            clearAd()
        }else{
            val old = adEnabled
            adEnabled = AppConfig.getAppConfig().isAdEnabled()
            if (old != adEnabled) {
                if (adEnabled) {
                    adRequested = false
                    loadAd()
                } else {
                    clearAd()
                }
            }
        }
        val old = adEnabled
        adEnabled = AppConfig.getAppConfig().isAdEnabled()
        // Logged-in users react only to a change of the flag. Logged-out users call loadAd
        // whenever ads are on and no refresh is pending, and needRefresh then blocks repeats until
        // it is reset.
        if (User.isLogin()) {
            if (old != adEnabled) {
                if (adEnabled) {
                    loadAd()
                } else {
                    clearAd()
                }
            }
        } else {
            // 广告打开 并且 不需要刷新
            if (adEnabled && !needRefresh) {
                needRefresh = true
                loadAd()
            }
        }
        BookshelfManager.sync(false)
        // 120000 ms is two minutes. If it was paused at t and resumed at t+30 s, nothing reloads
        // now and refreshRunnable is posted to run 120 s later; if resumed at t+3 min, the ad is
        // refreshed at once and the time is stamped.
        if (System.currentTimeMillis() > lastRefreshTime + 120000) {
            refreshIfNeeded()
            lastRefreshTime = System.currentTimeMillis()
        } else {
            needRefresh = true
            postDelayed(refreshRunnable, 120000)
        }

        // When the day has changed since the last check, the read-time display is rebuilt from the
        // latest cached ReaderInfo.
        val today = currentDay()
        if (lastReadTime != today) {
            lastReadTime = today
            onReaderInfo(EventCenter.getInstance().getLatest(ReaderInfo::class.java))
        }
        BookshelfGuide.resume()
    }

    /**
     * Created lazily on first use, either by the adapter's selection callback or by setEditMode.
     */
    private val editPanel: BookshelfEditPanel by unsafeLazy {
        BookshelfEditPanel(this)
    }

    /**
     * Inflates the edit panel against MainActivity's bottom container without attaching it. show
     * adds the panel and hides bvb; hide removes it and shows bvb again. findView looks ids up in
     * panelView, so the bindView properties resolve inside the panel. Because the same panelView
     * is added each time, show must not be called twice without a hide in between.
     */
    class BookshelfEditPanel(private val fragment: IndexBookshelfFragment) : ViewFinder {
        private val container: FrameLayout by unsafeLazy {
            val mainActivity = fragment.requireActivity() as MainActivity
            mainActivity.getBottomContainer()
        }
        private val panelView: View by unsafeLazy {
            LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.layout_index_bookshelf_bottom_edit_panel, container, false)
        }
        val selectAllView: TextView by bindView(R.id.tv_select_all)
        val deleteView: TextView by bindView(R.id.tv_delete)
        private val bvb: View by unsafeLazy {
            container.findViewById<View>(R.id.bvb)
        }

        init {
            // If every book is already selected, the button clears the selection; otherwise it
            // selects all.
            selectAllView.setOnClickListener {
                val adapter = fragment.adapter
                if (adapter.getSelected().size == adapter.getDataCount()) {
                    adapter.unselectAll()
                } else {
                    adapter.selectAll()
                }
            }
            // Only non-null bookSource values are kept, so the sources array can be shorter than
            // the ids array. The shared selection set is cleared before the adapter is told about
            // the deletion.
            deleteView.setOnClickListener {
                val set = fragment.adapter.getSelected()
                val ids = set.map { it.id }.toTypedArray()
                val book_sources = set.mapNotNull { it.bookSource }.toTypedArray()

                BookshelfManager.delete(ids, book_sources)
                set.clear()
                fragment.adapter.notifyDeleted()
                fragment.requireContext().showToast(R.string.delete_success)
            }
        }

        fun hide() {
            bvb.visibility = View.VISIBLE
            container.removeView(panelView)

        }

        fun show() {
            deleteView.isEnabled = false
            deleteView.setTextResource(R.string.delete)
            bvb.visibility = View.GONE
            container.addView(panelView)
        }

        /**
         * Unchecked cast: the caller's T must match the real view type, or the failure shows up
         * where the result is used.
         */
        override fun <T : View?> findView(id: Int): T {
            return panelView.findViewById<View>(id) as T
        }
    }

    private val clContainer: ViewGroup by bindView(R.id.cl_container)

    /**
     * The guide is attached only after the stored "user_agreement" value is at least 1.
     */
    private fun checkUserAgreement() {
        if (MMKV.defaultMMKV().decodeInt("user_agreement", 0) < 1) {
            return
        }
        BookshelfGuide.attach(clContainer)
    }

    /**
     * While editing, back leaves edit mode and is consumed; otherwise it passes on.
     */
    override fun onBackPressed(): Boolean {
        if (adapter.isEditMode()) {
            setEditMode(false)
            return true
        }
        return false
    }

    /**
     * Pull-to-refresh is off while editing. The menu icon becomes INVISIBLE rather than GONE, so
     * the header keeps its layout.
     */
    private fun setEditMode(edit: Boolean) {
        if (edit) {
            tvEditComplete.visibility = View.VISIBLE
            ivMultiMenu.visibility = View.INVISIBLE
            editPanel.show()
            swipeRefreshLayout.isEnabled = false
        } else {
            tvEditComplete.visibility = View.GONE
            ivMultiMenu.visibility = View.VISIBLE
            editPanel.hide()
            swipeRefreshLayout.isEnabled = true
        }
        adapter.setEditMode(edit)
    }

    /**
     * Starting at today means the first onResume on the same day does not re-render the read time.
     */
    private var lastReadTime = currentDay()
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_multi_menu -> {
                // The popup is anchored 2 dp below the bottom of the menu icon on screen. It gets
                // the current mode, plus callbacks that switch the view mode or enter edit mode.
                BookshelfMenuPopup(
                    requireContext(),
                    v.getRectOnScreen().bottom + requireContext().dp2px(2F),
                    adapter.getViewMode(),
                    { setViewMode(it) },
                    { setEditMode(it) }).show()
            }
            R.id.tv_edit_complete -> {
                setEditMode(false)
            }
            R.id.ib_edit -> {
                setEditMode(true)
            }
            R.id.tv_search, R.id.id_searc -> {
                Router.getInstance().build("/search/my_search").navigate(requireContext())
            }
            R.id.tv_go_bookstore -> {
                // Edit mode is closed first so the bottom panel is not left over the bookstore
                // tab.
                setEditMode(false)
                (requireActivity() as MainActivity).switchToBookstore()
            }
        }
    }

    /**
     * A null or ad-disabled config clears the ad. An enabled one reloads only if adEnabled is
     * still true, because refreshIfNeeded checks it.
     */
    override fun onAppConfig(config: AppConfig?) {
        if (config != null && config.isAdEnabled()) {
            refreshIfNeeded()
        } else {
            clearAd()
        }
    }

    /**
     * Clearing adRequested is what lets loadAd send a new request instead of returning early.
     */
    private fun refreshIfNeeded() {
        if (!adEnabled) return
        needRefresh = false
        adRequested = false
        loadAd()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupRecyclerView() {
        this.setViewMode(
            prefs.getInt("bookshelf_view_mode", 1),
            isOnCreate = true
        )
        rvBookshelf.adapter = adapter
        // Any touch down closes an open row menu. Returning false lets the RecyclerView still
        // scroll and deliver clicks.
        rvBookshelf.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                adapter.closeOpenedMenu()
            }
            false
        }
    }

    /**
     * Stores the mode unless it came from setup, where it was just read from prefs. Mode 2 gets a
     * three-column grid with 4 dp side padding; any other value gets a linear list with 1 dp top
     * padding. The adapter and the switch highlight are updated afterwards.
     */
    fun setViewMode(
        mode: Int,
        isOnCreate: Boolean = false
    ) {
            if (!isOnCreate) {
                prefs.edit().putInt("bookshelf_view_mode", mode)
                    .apply()
            }
            if (mode == 2) {
                val layoutManager = GridLayoutManager(requireContext(), 3)
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                    override fun getSpanSize(position: Int): Int {
                        // When the adapter holds an ad view, position 0 is the ad and spans all 3
                        // columns; every book takes 1.
                        return if (adapter.getAdView() != null && position == 0) 3 else 1
                    }
                }
                rvBookshelf.layoutManager = layoutManager

                val dpLeftRight = requireContext().dp2px(4F)
                rvBookshelf.setLeftPadding(
                    dpLeftRight
                )
                rvBookshelf.setRightPadding(
                    dpLeftRight
                )

                rvBookshelf.setTopPadding(
                    0
                )
            } else {
                rvBookshelf.layoutManager =
                    LinearLayoutManager(requireContext())
                rvBookshelf.setLeftPadding(
                    0
                )
                rvBookshelf.setRightPadding(
                    0
                )
                rvBookshelf.setTopPadding(
                    requireContext().dp2px(1F)
                )
            }
            adapter.setViewMode(mode)
        updateViewModeSelection()
    }

    private val readerInfoListener  = object : EventCenter.Listener<ReaderInfo>{
        override fun onEvent(t: ReaderInfo) {
            onReaderInfo(t)
        }
    }
    /**
     * Read time counts only when the event's date is today, otherwise 0. formatReadTime's result
     * is used as a value part at index 0 and a unit part at index 1. MainActivity is then asked to
     * refresh its read-time display.
     */
    private fun onReaderInfo(readerInfo: ReaderInfo?) {
        val today = currentDay()
        val times =
            formatReadTime(if (readerInfo != null && today == readerInfo.date) readerInfo.readTime else 0L)
        val times_hint = requireContext().getString(R.string.today_read_time_n) + " "
        val span = SpannableString(times_hint + times[0] + " " + times[1])
        span.setSpan(
            timeStyle,
            times_hint.length,
            times_hint.length + times[0].length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (requireActivity() as MainActivity).refreshReadTime()
    }

    /**
     * Draws the numeric part of the read-time text at 22 sp.
     */
    private val timeStyle: CharacterStyle = object : CharacterStyle() {
        override fun updateDrawState(tp: TextPaint) {
            tp.textSize = requireContext().sp2px(
                22F
            )
        }
    }

    private val firstThreeHolder: ViewBinder by unsafeLazy {
        ViewBinder(findViewById(R.id.cl_first3_bookshelf))
    }

    /**
     * Keeps at most the first three books of the latest list.
     */
    private val collBooks = ArrayList<CollBookBean>()

    // 底部广告，淘豆广告
    private fun loadAdView(ad: AdPlatform?) {
        // A null platform falls back to the ad source in the current config.
        val theAd = ad ?: AdPlatform.of(AppConfig.getAppConfig().getAdSource())
        if (AdChecker.isAvailable(theAd)) {
            // Only feed loads return a holder; for banners it stays null. onRender releases any
            // previous holder and adopts this one, so one holder is kept at a time.
            var adHolderRef: Releasable? = null
            val listener = object : AdCallbacks.ExpressListener {
                override fun onRender(view: View, ad: TTNativeExpressAd,
                             width: Float?,
                             height: Float?) {
                    adHolder?.release()
                    adHolder = adHolderRef
                    // Banners fill flSyraTor. Native and express ads go into the adapter as a list
                    // item, and the frame is hidden.
                    when (theAd) {
                        is BannerPlatform ->{
                            flSyraTor.visibility = View.VISIBLE
                            flSyraTor.removeAllViews()
                            flSyraTor.addView(view, createCoverLayoutParams())
                        }
                        else->{
                            flSyraTor.visibility = View.GONE
                            adapter.setAdView(view)
                        }
                    }
                }

                override fun onError(msg: String, code: Int) {}
                // Closing removes the ad from both places it can be shown.
                override fun onClose() {
                    adapter.setAdView(null)
                    flSyraTor.visibility = View.GONE
                }
            }
            when (theAd) {
                is BannerPlatform -> theAd.loader().loadBanner(
                    "index_bookshelf",
                    1, activity,
                    listener
                )
                is NativePlatform -> adHolderRef = theAd.loader().loadFeed(
                    "index_bookshelf",
                    1, activity,
                    listener
                )
                is ExpressPlatform -> adHolderRef = theAd.loader().loadFeed(
                    "index_bookshelf",
                    1, activity,
                    listener
                )
            }
        }
    }

    /**
     * A null book hides the header card. Otherwise it binds cover, title, author, progress, score
     * and three click targets.
     */
    private fun renderFirst(first: CollBookBean?) {
        if (first == null) {
            firstThreeHolder.setVisibility(R.id.cl_first3_bookshelf,
                View.GONE
            )
        } else {
            firstThreeHolder.setVisibility(R.id.cl_first3_bookshelf,
                View.VISIBLE
            )
            firstThreeHolder.loadImage(R.id.iv_cover,
                first.cover
            ) {
                withCoverPlaceholder(
                    requireContext()
                )
            }
            firstThreeHolder.setText(R.id.tv_title,
                first.title
            )
            firstThreeHolder.setText(R.id.tv_author,
                first.author
            )
            val bookDurChapterId = first.durChapter
            if (bookDurChapterId != null) {
                // Progress is the current chapter over the total, as a percentage with one
                // decimal; for example, chapter 12 of 240 gives "5.0%". Without a current chapter,
                // the hint is hidden and the unread text is shown.
                val readProgress: String = formatDecimal(
                    bookDurChapterId.toFloat() / first.chapterTotal * 100,
                    1
                ) + "%"
                firstThreeHolder.setText(R.id.tv_progress,
                    readProgress
                )
                firstThreeHolder.setVisibility(R.id.tv_progress_hint,
                    View.VISIBLE
                )
            } else {
                firstThreeHolder.setVisibility(R.id.tv_progress_hint,
                    View.INVISIBLE
                )
                firstThreeHolder.setTextRes(R.id.tv_progress,
                    R.string.unread
                )
            }
            (firstThreeHolder.getView<View>(R.id.starView) as Star).setMark(
                first.score
            )
            (firstThreeHolder.getView<View>(R.id.tv_star) as TextView).setText(
                first.score.toString()
            )
            // The cover and the continue button open the same detail route with the same id, bean
            // and chapter count.
            firstThreeHolder.setOnClickListener(R.id.iv_cover) {
                val postcard = Router.getInstance().build("/reader/detail")
                postcard.withString("book_id", first.id)
                postcard.withBean("coll_book", first)
                postcard.withInt("book_chapter_count", first.bookChapterCount)
                postcard.navigate(requireContext())
            }
            // Opened with request code 100 so a result can come back to this fragment.
            firstThreeHolder.setOnClickListener(R.id.id_gender_pref) {
                Router.getInstance()
                    .build("/user/reading_pref")
                    .navigate(this, 100)
            }
            firstThreeHolder.setOnClickListener(R.id.tv_continue) {
                val postcard = Router.getInstance().build("/reader/detail")
                postcard.withString("book_id", first.id)
                postcard.withBean("coll_book", first)
                postcard.withInt("book_chapter_count", first.bookChapterCount)
                postcard.navigate(requireContext())
            }
        }
    }

    /**
     * The count shows the full list size while the header shows only the first book. An empty list
     * shows the empty state and leaves edit mode at once. If edit mode is still on after new data
     * arrives, it is closed whenever the adapter reports a non-empty selection.
     */
    override fun invoke(collBooks: List<CollBookBean>) {
        clFirst3Bookshelf.visibility = if (collBooks.isEmpty()) View.GONE else View.VISIBLE
        tvFirst3BookshelfNum.text = collBooks.size.toString()
        this.collBooks.clear()
        this.collBooks.addAll(collBooks.take(3))
        renderFirst(collBooks.safeGet(0))
        adapter.setData(collBooks)
        if (collBooks.isEmpty()) {
            statusLayout.showEmpty()
            if (adapter.isEditMode()) {
                setEditMode(false)
                return
            }
        } else {
            statusLayout.showContent()
        }
        if (adapter.isEditMode()) {
            val collBooks2 = adapter.getSelected()
            if (!collBooks2.isNullOrEmpty()) {
                setEditMode(false)
            }
        }
    }

    companion object Companion

}
