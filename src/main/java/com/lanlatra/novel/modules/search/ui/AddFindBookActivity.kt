package com.lanlatra.novel.modules.search.ui

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.modules_search.R
import com.lanlatra.novel.search.find.FindBookPresenter
import com.lanlatra.novel.search.find.FindBookPresenterImpl
import com.lanlatra.novel.search.find.FindBookView
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 求书：已有多少人求书，填写书名与作者提交
 */
@BindPresenter(FindBookPresenterImpl::class)
class AddFindBookActivity : BaseActivity(R.layout.activity_add_find_book), FindBookView {

    private val presenter by lazy { PresenterProviders.of(this).get(0) as FindBookPresenter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("求书")
        val name = findViewById<EditText>(R.id.et_book_name)
        val author = findViewById<EditText>(R.id.et_author)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            if (name.text.isBlank()) {
                showToast("请输入书名")
            } else {
                presenter.addFindBook(name.text.toString().trim(), author.text.toString().trim())
            }
        }
        presenter.loadFindBookCount()
    }

    override fun showFindBookCount(count: Int) {
        findViewById<TextView>(R.id.tv_count).text = "已有${count}人求书"
    }

    override fun hideLoading(data: Any?) {
        super<BaseActivity>.hideLoading(data)
        presenter.loadFindBookCount()
    }
}
