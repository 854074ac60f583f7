/*
 * Base Fragment that keeps its root view across view recreation and delays onLazyLoad until the
 * fragment is visible. onCreateView runs onInitView and onViewReady, and sets pendingInit.
 * setUserVisibleHint, or the first onResume for CachedBaseFragment, sets userVisible.
 * loadIfVisible runs the lazy load once both flags are true and then clears pendingInit. Loading,
 * error and content states go to a StatusLayout when one is set and otherwise to a LoadingHelper
 * on the root container. Posted actions go through a LifeHandler tied to this fragment.
 */
package com.lanlatra.basic.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lanlatra.basic.loading.LoadingHelper
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.basic.mvp.LoadingView
import com.lanlatra.basic.util.LifeHandler
import com.lanlatra.basic.util.StatusBarUtils
import com.lanlatra.basic.util.removeByParent
import com.lanlatra.basic.widget.StatusLayout

abstract class BaseFragment : Fragment, LifecycleHost, LoadingView {

    /**
     * Throws if called while the fragment is not attached.
     */
    override fun getContext(): Context = super.getContext()!!

    private val lazyEnabled: Boolean = true

    private var rootViewReused: Boolean = false

    private val lifeHandler = LifeHandler(this)

    /**
     * The overlay goes into the root view when it is a FrameLayout and into its parent otherwise.
     * It is enabled only when lazy loading is on and the root is a FrameLayout.
     */
    private val loadingController = LoadingHelper(
        hostActivity = null,
        hostFragment = this,
        containerGetter = { findRootGroup() },
        enabled = { isLazyEnabled && (getRootView() as? FrameLayout) != null },
    )

    /**
     * 是否隐藏 rootView
     */
    private var hideRootOnLoad: Boolean = false

    /**
     * 是否开启懒加载 默认为[lazyEnabled]
     */
    protected open val isLazyEnabled: Boolean get() = lazyEnabled

    /**
     * 是否已经显示给用户过
     */
    protected var isLazyLoaded: Boolean = false
        private set

    private var rootView: View? = null

    /**
     * Throws before onCreateView or shareRootView has set a root view.
     */
    fun getRootView(): View = this.rootView!!

    /**
     * 是否已经创建过 View
     */
    fun isViewInflated(): Boolean = viewInflated

    /**
     * 等待加载
     * 接收到加载时通知显示
     */
    private var pendingInit = false

    private var viewInflated = false

    private var userVisible: Boolean = false

    var contentRect: Rect? = null
        private set

    private var statusLayout: StatusLayout? = null

    fun <V : View> findView(@IdRes id: Int): V = getRootView().findViewById(id)

    /**
     * The cast throws if a non-FrameLayout root has no parent yet.
     */
    private fun findRootGroup(): ViewGroup {
        val rootView = rootView
        if (rootView is FrameLayout) {
            return rootView
        } else {
            return rootView?.parent as ViewGroup
        }
    }

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    protected open fun isHideRootOnLoad(): Boolean {
        return hideRootOnLoad
    }

    /**
     * Takes another fragment's view after detaching it. rootViewReused forces the next
     * onCreateView through full initialisation instead of the cached-view path.
     */
    open fun shareRootView(fragment: BaseFragment) {
        val parentView = fragment.rootView
        if (parentView != null) {
            parentView.removeByParent()
            this.rootView = fragment.rootView
            rootViewReused = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A kept view with no saved state is returned as is: onInitView is skipped and only
        // onViewReady and a pending lazy load run.
        if (!rootViewReused && rootView != null && savedInstanceState == null) {
            viewInflated = true
            onViewReady()
            loadIfVisible()
            return rootView
        } else {
            pendingInit = true
            rootViewReused = false
        }
        // The view comes from a shared or kept view, then the constructor layout id through super,
        // then createRootView.
        var rootView = this.rootView
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState)
            if (rootView == null) {
                rootView = createRootView(inflater, container, savedInstanceState)
            }
        }

        // Hidden until the lazy load makes it visible again.
        if (isHideRootOnLoad() && rootView != null) {
            rootView.visibility = View.GONE
        }
        this.rootView = rootView
        onInitView()
        viewInflated = true
        onViewReady()
        // When state is restored, the lazy load runs at once, whatever the visibility.
        if (savedInstanceState != null) {
            if (isHideRootOnLoad()) {
                getRootView().visibility = View.VISIBLE
            }
            onLazyLoad()
            isLazyLoaded = true
            pendingInit = false
        } else {
            loadIfVisible()
        }
        return this.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // For cached fragments only the first resume counts as becoming visible, since
        // setUserVisibleHint returns early for them.
        if (this is CachedBaseFragment && !userVisible) {
            userVisible = true
            loadIfVisible()
        }
    }

    /**
     * 布局 id 未创建出根View时调用
     */
    protected open fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

    /**
     * 初始化View
     */
    protected open fun onInitView() {

    }

    /**
     * View 准备好后调用
     */
    open fun onViewReady() {

    }

    /**
     * 懒加载，控件初始化等操作
     */
    protected open fun onLazyLoad() {

    }


    override fun getFragment(): Any = this

    protected fun setLazyLoaded(lazyLoaded: Boolean) {
        this.isLazyLoaded = lazyLoaded
    }


    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (this is CachedBaseFragment) {
            return
        }
        // Example: the hint becomes true before the view exists, so userVisible is true but
        // pendingInit is false and nothing loads; onCreateView then sets pendingInit and its
        // loadIfVisible call runs the load.
        userVisible = isVisibleToUser
        if (isVisibleToUser) {
            loadIfVisible()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : FragmentActivity> getHostActivity(): T = activity as T


    /**
     * 可见时加载
     */
    protected fun loadIfVisible() {
        // Both flags are needed, and clearing pendingInit keeps onLazyLoad to once per full view
        // initialisation.
        if (pendingInit && userVisible) {
            if (isHideRootOnLoad()) {
                getRootView().visibility = View.VISIBLE
            }
            onLazyLoad()
            isLazyLoaded = true
            pendingInit = false
        }
    }

    override fun showLoading(tag: Any?) {
        // Uses the status layout when one is set and the loading helper otherwise.
        statusLayout?.showLoading() ?: loadingController.show(tag)
    }

    override fun showError(throwable: Throwable?, tag: Any?) {
        statusLayout?.showError(tag) ?: loadingController.hide()
    }

    override fun showLoaded(tag: Any?) {
        statusLayout?.showContent() ?: loadingController.hide()
    }

    /**
     * Adds the status bar height to the current top padding, so each call adds it again. A null
     * view means the root view.
     */
    fun applyStatusBarPadding(view: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(activity)
            val needApplyView = view ?: getRootView()
            needApplyView.setPadding(
                needApplyView.paddingLeft,
                needApplyView.paddingTop + statusBarHeight,
                needApplyView.paddingRight,
                needApplyView.paddingBottom
            )
        }
    }

    /**
     * Delegated to the LifeHandler created with this fragment.
     */
    override fun postWhenAttached(action: Runnable): Boolean {
        return lifeHandler.postWhenAttached(action)
    }

    override fun getLifeHandler(): LifeHandler {
        return lifeHandler
    }


    protected fun setOnClickListener4(id: Int, listener: View.OnClickListener) {
        findView<View>(id).setOnClickListener(listener)
    }

    override fun postDelayed(action: Runnable, delayMillis: Long): Boolean {
        return lifeHandler.postDelayed(action, delayMillis)
    }

    override fun post(action: Runnable): Boolean {
        return lifeHandler.post(action)
    }
}
