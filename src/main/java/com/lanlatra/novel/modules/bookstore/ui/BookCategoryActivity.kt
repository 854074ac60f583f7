package com.lanlatra.novel.modules.bookstore.ui

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.novel.bookstore.adapter.BookCategoryPagerAdapter
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryTag
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 分类书单：按排序方式分页签，"category" 为分类（CategoryTag 或完本分区 FinalCategoryTag），"index" 为初始页签
 */
class BookCategoryActivity : BaseActivity(R.layout.activity_book_pager) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category = intent.getSerializableExtra("category") as? CategoryTag
        val finalTag = intent.getParcelableExtra<FinalCategoryTag>("category")
        val categoryId = category?.id?.toLong() ?: finalTag?.order?.toLongOrNull() ?: 0
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle(category?.name ?: finalTag?.title)
        val pager = findViewById<ViewPager>(R.id.viewpager)
        pager.adapter = BookCategoryPagerAdapter(this, categoryId)
        val tabs = findViewById<TabLayout>(R.id.tabs)
        tabs.setupWithViewPager(pager)
        resources.getStringArray(R.array.book_category_indicator_titles).forEachIndexed { i, title -> tabs.getTabAt(i)?.text = title }
        pager.currentItem = intent.getIntExtra("index", 0)
    }
}
