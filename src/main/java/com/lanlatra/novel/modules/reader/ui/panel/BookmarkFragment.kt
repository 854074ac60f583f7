package com.lanlatra.novel.modules.reader.ui.panel

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.util.TextFormats
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.reader.adapter.BookmarkAdapter
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.ReadRecordRepository

class BookmarkFragment : BaseFragment(R.layout.fragment_read_bookmark) {

    private val bookNameView by lazy {
        requireView().findViewById(R.id.tv_bookname) as TextView
    }

    private val statusView by lazy {
        requireView().findViewById(R.id.tv_status) as SimpleTextView
    }

    private val bookmarkList by lazy {
        requireView().findViewById(R.id.rv_bookmark) as RecyclerView
    }

    private lateinit var detail: CollBookBean

    private lateinit var statusLayout: StatusLayout

    private val adapter = BookmarkAdapter({
        (hostActivity as ReaderActivity).skipToPage(it.chapterPos, it.pagePos)
    }, { item ->
        removeItem(item)
        detail.id.let { bookId ->
            ReadRecordRepository.deleteBookmark(bookId, item)
        }
        if (itemCount == 0) {
            statusLayout.showEmpty()
        } else {
            statusLayout.showContent()
        }
    })

    init {
        retainInstance = true
    }

    override fun onLazyLoad() {
        bookmarkList.adapter = adapter
        statusLayout = StatusLayout.wrap(bookmarkList)
        (hostActivity as ReaderActivity).observeBookDetail {
            detail = it
            bookNameView.text = it.title
            statusView.text = TextFormats.getBookStatusText(it.status) + " " +
                    getString(R.string.chapter_sum_n_num, it.chaptersCount)
            adapter.setItems(ReadRecordRepository.getBookmarks(it.id))
            if (adapter.itemCount == 0) {
                statusLayout.showEmpty()
            } else {
                statusLayout.showContent()
            }
        }
    }
}
