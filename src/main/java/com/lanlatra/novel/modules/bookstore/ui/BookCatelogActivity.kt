package com.lanlatra.novel.modules.bookstore.ui

import android.os.Bundle
import android.view.View
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.novel.modules.bookstore.ui.category.BookCatalogFragment
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 目录：[orderView] 切换正序倒序
 */
class BookCatelogActivity : BaseActivity(R.layout.activity_book_fragment) {

    val bookId by lazy { intent.getLongExtra("book_id", 0) }
    val from by lazy { intent.getStringExtra("from") ?: "" }
    val orderView: View by lazy { findViewById<View>(R.id.tv_order) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle(intent.getStringExtra("title"))
        orderView.visibility = View.VISIBLE
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_content, BookCatalogFragment()).commit()
        }
    }
}
