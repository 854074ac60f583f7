package com.lanlatra.novel.modules.index.ui

import android.os.Bundle
import app.host.service.LifecycleHelperFactory
import base.app.arch.service.ServiceManager
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.viewpager2.widget.ViewPager2
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.util.BackPressHandler
import com.lanlatra.novel.bookshelf2.IndexPagerAdapter2
import com.lanlatra.novel.modules_index.R

/**
 * 首页：书架、书城、分类、推广、我的五个页签
 */
class MainActivity : BaseActivity(R.layout.activity_main) {

    private val pager by lazy { findViewById<ViewPager2>(R.id.vp_main) }
    private val tabs by lazy { findViewById<RadioGroup>(R.id.rg_tabs) }
    private val pagerAdapter by lazy { IndexPagerAdapter2(this) }

    private val permissionHelper by lazy {
        ServiceManager.getInstance().getService(LifecycleHelperFactory::class.java)?.createHelper(this) {}
    }

    private val tabIds = intArrayOf(R.id.rb_bookshelf, R.id.rb_bookstore, R.id.rb_classify, R.id.rb_popularize, R.id.rb_me)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager.isUserInputEnabled = false
        pager.offscreenPageLimit = tabIds.size
        pager.adapter = pagerAdapter
        tabs.setOnCheckedChangeListener { _, checkedId ->
            pager.setCurrentItem(tabIds.indexOf(checkedId), false)
        }
        permissionHelper?.onCreate()
    }

    override fun onStart() {
        super.onStart()
        permissionHelper?.onStart()
    }

    override fun onPermissionResult(permissions: Array<String>, grantResults: IntArray, allGranted: Boolean, requestCode: Int) {
        permissionHelper?.onPermissionsResult(permissions, grantResults, allGranted, requestCode)
    }

    /**
     * 整个页面的容器，书架编辑面板放在这里
     */
    fun rootContainer(): FrameLayout = findViewById(R.id.fl_root)

    fun switchToBookstore() {
        tabs.check(R.id.rb_bookstore)
    }

    /**
     * 书城频道里的入口跳到分类页签
     */
    fun onBookstoreAction(gender: Int, action: String) {
        tabs.check(R.id.rb_classify)
        pagerAdapter.fragment2.selectTab(gender, action)
    }

    /**
     * 书架的今日阅读时长变了；首页没有别处显示它
     */
    fun updateReadingInfo() {
    }

    override fun onBackPressed() {
        val current = pagerAdapter.createFragment(pager.currentItem)
        if (current is BackPressHandler && current.onBackPressed()) {
            return
        }
        if (permissionHelper?.handleBack(true) == false) return
        super.onBackPressed()
    }
}
