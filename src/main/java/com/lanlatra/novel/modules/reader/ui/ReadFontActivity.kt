package com.lanlatra.novel.modules.reader.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.modules.reader.bean.Font
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.reader.adapter.FontAdapter
import com.lanlatra.novel.reader.model.ReadPageView
import com.lanlatra.novel.reader.model.ReaderPresenterImpl
import com.lanlatra.novel.reader.model.ReaderView
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 字体：服务器的在线字体，点击下载（再点暂停），下载好的点击使用；"默认" 为系统字体
 */
@BindPresenter(ReaderPresenterImpl::class)
class ReadFontActivity : BaseActivity(R.layout.activity_book_list), ReaderView {

    private val adapter = FontAdapter { showToast("已使用${it.name}") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("字体")
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        (PresenterProviders.of(this).get(0) as ReadPageView).getFonts()
    }

    override fun showFonts(font: List<Font>) {
        adapter.setItems(font)
        adapter.ensureFontSelected(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.disposeAll()
    }
}
