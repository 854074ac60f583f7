package com.lanlatra.novel.modules.reader.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.reader.adapter.RecommendAdapter
import com.lanlatra.novel.reader.model.ReadPageView
import com.lanlatra.novel.reader.model.ReaderPresenterImpl
import com.lanlatra.novel.reader.model.ReaderView
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 读完最后一章："book_id" 的书与它同类的书，点一本打开它的详情
 */
@BindPresenter(ReaderPresenterImpl::class)
class ReadLastActivity : BaseActivity(R.layout.activity_read_last), ReaderView {

    private val adapter = RecommendAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle(intent.getStringExtra("title"))
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        (PresenterProviders.of(this).get(0) as ReadPageView)
            .readRecords(intent.getLongExtra("category_id", 0), intent.getStringExtra("book_id").orEmpty())
    }

    override fun showRelatedNovels(novels: List<SimpleNovelBean>) {
        adapter.setItems(novels)
    }
}
