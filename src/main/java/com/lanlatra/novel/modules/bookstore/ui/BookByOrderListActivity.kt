package com.lanlatra.novel.modules.bookstore.ui

import android.os.Bundle
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.novel.modules.bookstore.ui.category.BookByOrderFragment
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 书城栏目的完整书单："index" 为栏目序号，"is_new_novel" 为新书
 */
class BookByOrderListActivity : BaseActivity(R.layout.activity_book_fragment) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val index = intent.getIntExtra("index", 0)
        val isNewNovel = intent.getBooleanExtra("is_new_novel", false)
        val title = if (isNewNovel) "新书" else BookStoreColumn.getItems(intent.getIntExtra("gender", 1)).getOrNull(index)?.title
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle(title)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, BookByOrderFragment.newInstance(index, isNewNovel).apply { userVisibleHint = true }).commit()
        }
    }
}
