package com.lanlatra.novel.modules.bookshelf.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.host.service.DownloadService
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.novel.bookshelf.adapter.DownloadManagerAdapter
import com.lanlatra.novel.cache.DownloadManager
import com.lanlatra.novel.modules_bookshelf.R
import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 标题为 [title] 的列表页：“管理”切换选择模式，选择模式下 [delete] 删除选中的项
 */
internal fun BaseActivity.bindSelectList(
    title: String, adapter: RecyclerView.Adapter<*>, isSelectMode: () -> Boolean, setSelectMode: (Boolean) -> Unit, delete: () -> Unit
) {
    findViewById<DefaultTitleBar>(R.id.toolbar).setTitle(title)
    findViewById<RecyclerView>(R.id.rv).adapter = adapter
    val edit = findViewById<TextView>(R.id.tv_edit)
    val deleteView = findViewById<View>(R.id.tv_delete)
    edit.setOnClickListener {
        setSelectMode(!isSelectMode())
        edit.text = if (isSelectMode()) "完成" else "管理"
        deleteView.visibility = if (isSelectMode()) View.VISIBLE else View.GONE
    }
    deleteView.setOnClickListener {
        delete()
        edit.performClick()
    }
}

/**
 * 下载管理：缓存中与缓存好的书及其进度，点进度暂停或继续，管理模式下选中删除
 */
class BookDownloadMangerActivity : BaseActivity(R.layout.activity_book_select_list) {

    private val deleteView by lazy { findViewById<TextView>(R.id.tv_delete) }
    private val adapter = DownloadManagerAdapter { deleteView.text = "删除(${it.getCheckedCount()})" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindSelectList("下载管理", adapter, adapter::isSelectMode, adapter::setSelectMode) {
            DownloadManager.removeDownloads(adapter.getCheckedList())
            refresh()
        }
        DownloadManager.addListener(listener, false)
        refresh()
    }

    private fun refresh() {
        adapter.setItems(DownloadManager.downloadsSnapshot)
    }

    /** 队列有变化时刷新列表 */
    private val listener = object : DownloadService.DownloadListener {
        override fun onStart() {
            runOnUiThread { refresh() }
        }

        override fun onFinish(download: BookDownload?) {
            runOnUiThread { refresh() }
        }

        override fun onChapterUpdate(download: BookDownload?, chapter: BookChapterBean?, len: Int, total: Int, added: Boolean) {
            runOnUiThread { refresh() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadManager.removeListener(listener)
    }
}
