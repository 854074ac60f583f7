package com.lanlatra.novel.modules.user.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.host.service.AccountService
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.loading.fetch
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.modules_user.R
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar
import java.io.File

/**
 * 设置：清除缓存（已下载的章节与图片缓存）、当前版本，登录时可退出登录
 */
class SettingActivity : BaseActivity(R.layout.activity_setting) {

    private val cacheDirs get() = listOf(File(filesDir, "book"), cacheDir)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle(getString(R.string.setting))
        showCacheSize()
        findViewById<View>(R.id.ll_clean_cache).setOnClickListener {
            cacheDirs.forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
            showCacheSize()
            showToast(R.string.clean_cache_success)
        }
        findViewById<TextView>(R.id.tv_version).text = packageManager.getPackageInfo(packageName, 0).versionName
        val logout = findViewById<View>(R.id.tv_logout)
        logout.visibility = if (User.isLogin()) View.VISIBLE else View.GONE
        logout.setOnClickListener { fetch(AccountService::class.java)?.logout(this) }
    }

    private fun showCacheSize() {
        val bytes = cacheDirs.sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
        findViewById<TextView>(R.id.tv_cache_size).text = String.format("%.1fK", bytes / 1024f)
    }
}
