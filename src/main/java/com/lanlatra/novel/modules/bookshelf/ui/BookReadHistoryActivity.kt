package com.lanlatra.novel.modules.bookshelf.ui

import android.os.Bundle
import android.widget.TextView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.novel.bookshelf.adapter.ReadHistoryAdapter
import com.lanlatra.novel.modules_bookshelf.R
import com.lanlatra.repository.ReadRecordRepository

/**
 * 阅读历史：最近读的在前，点一本接着读，管理模式下选中删除
 */
class BookReadHistoryActivity : BaseActivity(R.layout.activity_book_select_list) {

    private val deleteView by lazy { findViewById<TextView>(R.id.tv_delete) }
    private val adapter = ReadHistoryAdapter { deleteView.text = "删除(${it.getCheckedCount()})" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindSelectList("阅读历史", adapter, adapter::isSelectMode, adapter::setSelectMode) {
            ReadRecordRepository.deleteReadRecords(adapter.checkedList.map { it.bookId })
            onStart()
        }
    }

    override fun onStart() {
        super.onStart()
        adapter.setItems(ReadRecordRepository.getReadRecords())
    }
}
