package com.lanlatra.novel.modules.bookstore.ui

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.novel.bookstore.adapter.CategoryPagerAdapter
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 完本：男生、女生两页，"gender" 为初始页
 */
class BookFinalActivity : BaseActivity(R.layout.activity_book_pager) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("完本")
        val pager = findViewById<ViewPager>(R.id.viewpager)
        pager.adapter = CategoryPagerAdapter(this)
        val tabs = findViewById<TabLayout>(R.id.tabs)
        tabs.setupWithViewPager(pager)
        listOf("男生", "女生").forEachIndexed { i, title -> tabs.getTabAt(i)?.text = title }
        pager.currentItem = intent.getIntExtra("gender", 1) - 1
    }
}
