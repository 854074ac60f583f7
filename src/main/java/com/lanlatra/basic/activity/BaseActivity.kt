/*
 * An abstract base activity that sets up the window, content layout, loading states, permission
 * callbacks and lifecycle-bound posting. In onCreate the transparent status bar is applied first,
 * then onPreCreate (which runs super.onCreate), then initViews, then the layout is set. The
 * started and created hooks run after that, and login observation follows. The AppCompat delegate
 * is built lazily on first access, with skinning installed if it supports it. Loading and error
 * calls go to statusLayout when it is set and otherwise to the LoadingHelper overlay.
 */
package com.lanlatra.basic.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegateImplExt
import androidx.appcompat.app.MoreLayoutInflater
import androidx.core.app.ActivityCompat
import cn.fxlcy.skin2.SkinManager
import com.lanlatra.basic.annotation.LoginRequired
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.basic.global.bindGlobalData
import com.lanlatra.basic.loading.LoadingHelper
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.basic.mvp.LoadingView
import com.lanlatra.basic.ui.LifecycleContextWrapper
import com.lanlatra.basic.util.LifeHandler
import com.lanlatra.basic.util.PermissionUtils
import com.lanlatra.basic.util.StatusBarUtils
import com.lanlatra.basic.util.removeByParent
import com.lanlatra.basic.widget.StatusLayout

/**
 * A defaultLayoutRes of 0 means no layout; an overriding layoutResId that is non-zero takes
 * precedence over it.
 */
abstract class BaseActivity @JvmOverloads constructor(@LayoutRes private val defaultLayoutRes: Int = 0) : AppCompatActivity(), LifecycleHost, LoadingView {


    companion object {
        /**
         * The Bundle key removed by removeFragmentState, naming the saved fragment state entry.
         */
        private const val FRAGMENTS_KEY = "android:support:fragments"
    }

    /**
     * Cache for getDelegate; it stays null until the first call.
     */
    private var delegate: AppCompatDelegate? = null

    open var backPressView: View? = null

    var statusBarRect: Rect? = null
        private set

    private var statusLayout: StatusLayout? = null
    /**
     * While true, onBackPressed does nothing; hideLoading and showError both reset it to false.
     */
    private var interceptBackPress = false

    open val isSkinEnabled: Boolean
        get() = true

    protected open val isTransparentStatusBar: Boolean
        get() = true

    @get:LayoutRes
    open val layoutResId: Int
        get() = 0

    protected open val isFitsSystemWindows: Boolean
        get() = true

    /**
     * Lazy, because property initializers run during construction, before the window and its
     * content view exist.
     */
    val contentView: ViewGroup by lazy { findViewById<ViewGroup>(android.R.id.content) }
    /**
     * The lambdas put off reading contentView and isFitsSystemWindows until the helper needs them,
     * after onCreate.
     */
    private val stateHelper = LoadingHelper(this, null, { contentView }, { isFitsSystemWindows })
    open val hostObject: Any
        get() = this

    override fun getFragment(): Any = hostObject

    private val lifeHandler: LifeHandler = LifeHandler(this)

    override fun getLifeHandler(): LifeHandler = lifeHandler

    /**
     * Subclasses may return another delegate; skinning is only installed when it is a
     * MoreLayoutInflater.
     */
    protected open fun createDelegate(): AppCompatDelegate {
        return AppCompatDelegateImplExt(this, this)
    }

    /**
     * super.onCreate is only called here, so an override must call through or the framework throws
     * SuperNotCalledException.
     */
    protected open fun onPreCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected fun bindBackPressView(id: Int) {
        findViewById<View>(id).apply {
            setOnClickListener { onBackPressed() }
        }.also { backPressView = it }
    }

    // created on first access so the skin inflater can be attached to it
    final override fun getDelegate(): AppCompatDelegate {
        // A local copy lets the null check smart-cast, which the mutable property would not allow.
        var delegate = delegate
        if (delegate == null) delegate = createDelegate().also {
            if (it is MoreLayoutInflater) {
                applySkin(it)
            }
            this.delegate = it
        }
        return delegate
    }

    override fun getContext(): Context {
        return this
    }

    protected open fun applySkin(moreLayoutInflater: MoreLayoutInflater) {
        if (isSkinEnabled) {
            SkinManager.getInstance().install(moreLayoutInflater)
        }
    }

    protected open fun shouldHideStatusBarBackground(): Boolean {
        return true
    }

    /**
     * Finishes the activity as soon as the globally bound User value becomes null.
     */
    protected fun observeUserLogin() {
        bindGlobalData(User::class.java, object : GlobalCache.ValueListener<User> {
            override fun onChanged(value: User?) {
                if (value == null) {
                    finish()
                }
            }
        }, false)
    }

    fun clearWindowBackground() {
        window.setBackgroundDrawable(null)
    }

    /**
     * Acts only when a subclass supplies a hostObject that is a separate LifecycleContextWrapper;
     * with the default hostObject (this) it does nothing.
     */
    open fun notifyPageCreated() {
        hostObject.let {
            if (it != this && it is LifecycleContextWrapper<*>) {
                it.onRelease()
            }
        }
    }

    protected open fun notifyPageStarted() {
        hostObject.let {
            if (it != this && it is LifecycleContextWrapper<*>) {
                it.onLazyLoad()
            }
        }
    }

    override fun onBackPressed() {
        if (!interceptBackPress) {
            super.onBackPressed()
        }
    }

    @SuppressLint("PrivateApi", "MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        val window: Window = window
        // make status bar color transparent
        if (isTransparentStatusBar) {
            // Below Android M the window flags are left as they are. LAYOUT_FULLSCREEN lets
            // content draw under the status bar, and LAYOUT_STABLE keeps the insets steady.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.statusBarColor = Color.TRANSPARENT
            }
        }

        // The window is configured before this call, so the flags are in place before
        // super.onCreate runs.
        onPreCreate(savedInstanceState)

        if (shouldHideStatusBarBackground()) hideStatusBarBackground()

        // initViews runs before setContentView, so the subclass layout is not yet inflated at this
        // point.
        initViews()

        // For example, if layoutResId is 0 and the constructor got a layout, that layout is used;
        // if both are 0 no content view is set.
        var layoutResId = this.layoutResId
        if (layoutResId == 0) {
            layoutResId = defaultLayoutRes
        }
        if (layoutResId != 0) setContentView(layoutResId)

        // The started hook runs before the created hook.
        notifyPageStarted()
        notifyPageCreated()
        // The annotation is looked up on the runtime subclass, so only annotated subclasses
        // observe login.
        if (this::class.java.isAnnotationPresent(LoginRequired::class.java)) {
            observeUserLogin()
        }
    }

    protected open fun initViews() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Empty result arrays, as from a cancelled request, are dropped and never reach
        // onPermissionResult.
        if (grantResults.isEmpty()) return
        onPermissionResult(permissions, grantResults, PermissionUtils.allGranted(grantResults), requestCode)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the memory trim level to the loading helper.
        stateHelper.reset(level)
    }

    protected open fun onPermissionResult(permissions: Array<String>, grantResults: IntArray, allGranted: Boolean, requestCode: Int) {
    }

    override fun showLoading(message: Any?) {
        // Falls back to the helper overlay when no statusLayout is set.
        statusLayout?.showLoading() ?: kotlin.run {
            stateHelper.show(message)
        }
    }

    override fun showError(e: Throwable?, message: Any?) {
        // The message is shown only through statusLayout; the fallback just hides the overlay.
        statusLayout?.showError(message) ?: stateHelper.hide()
        interceptBackPress = false
    }

    protected fun bindClickListener(@IdRes id: Int, listener: View.OnClickListener?) {
        findViewById<View>(id).apply {
            setOnClickListener(listener)
            // A null listener also makes the view non-clickable.
            if (listener == null) isClickable = false
        }
    }

    override fun hideLoading(message: Any?) {
        statusLayout?.showContent() ?: kotlin.run {
            stateHelper.hide()
        }
        interceptBackPress = false
    }

    /**
     * Runs on lifeHandler, which is created with this activity.
     */
    fun post2(runnable: Runnable) = lifeHandler.post(runnable)

    override fun postDelayed(runnable: Runnable, delayMillis: Long) = lifeHandler.postDelayed(runnable, delayMillis)

    fun postAtFrontOfQueue(runnable: Runnable) = lifeHandler.postAtFrontOfQueue(runnable)

    protected fun Bundle.removeFragmentState() {
        remove(FRAGMENTS_KEY)
    }


    /**
     * Padding is added on top of the existing value on each call. For example, a top padding of 8
     * with a status bar of 24 becomes 32, and a second call gives 56. With no view given, the
     * first child of the content frame is used.
     */
    protected fun applyStatusBarPadding(view: View? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val sbHeight = StatusBarUtils.getStatusBarHeight(this)
            val view = view ?: window.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            view.setPadding(view.paddingLeft, view.paddingTop + sbHeight, view.paddingRight, view.paddingBottom)
        }
    }

    /**
     * Returns true when a request was launched, with the result later arriving in
     * onPermissionResult. Returns false when every permission is already held. The default request
     * code is 1000.
     */
    @JvmOverloads
    fun requestPermissionsIfNeeded(permissions: Array<String>, requestCode: Int = 1000): Boolean {
        return if (!PermissionUtils.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, requestCode)
            true
        } else {
            false
        }
    }

    /**
     * The removal is posted to the decor view so it runs later, once that view may exist; the safe
     * call skips it when it is absent.
     */
    open fun hideStatusBarBackground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.apply {
                decorView.apply {
                    post {
                        this@BaseActivity.findViewById<View>(android.R.id.statusBarBackground)?.removeByParent()
                    }
                }
            }
        }
    }
}
