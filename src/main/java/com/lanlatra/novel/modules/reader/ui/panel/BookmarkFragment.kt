/*
 * Shows the bookmarks of the book open in the host ReaderActivity and lets the user jump to or
 * delete one. onLazyLoad attaches the adapter, wraps the list in a StatusLayout and subscribes to
 * the activity's book detail. Each delivered detail sets the header texts and reloads bookmarks
 * from ReadRecordRepository. Both loading and deleting switch the status layout between its empty
 * and content views.
 */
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
        getRootView().findViewById(R.id.tv_bookname) as TextView
    }

    private val statusView by lazy {
        getRootView().findViewById(R.id.tv_status) as SimpleTextView
    }

    private val bookmarkList by lazy {
        getRootView().findViewById(R.id.rv_bookmark) as RecyclerView
    }

    private lateinit var detail: CollBookBean

    private lateinit var statusLayout: StatusLayout

    /**
     * The first callback jumps the reader to the bookmark's chapter and page, and the second
     * deletes the bookmark from the list and the repository. Deleting reads detail, so the
     * observer in onLazyLoad must have run first, or the lateinit access throws.
     */
    private val adapter = BookmarkAdapter({
        getHostActivity<ReaderActivity>().skipToPage(it.chapterPos, it.pagePos)
    }, { item ->
        removeItem(item)
        detail.bookId.let { bookId ->
            ReadRecordRepository.deleteBookmark(bookId, item)
        }
        if (itemCount == 0) {
            statusLayout.showEmpty()
        } else {
            statusLayout.showContent()
        }
    })

    init {
        // Keeps this fragment instance across configuration changes.
        retainInstance = true
    }

    override fun onLazyLoad() {
        bookmarkList.adapter = adapter
        statusLayout = StatusLayout.wrap(bookmarkList)
        getHostActivity<ReaderActivity>().observeBookDetail {
            detail = it
            bookNameView.text = it.title
            statusView.text = TextFormats.getBookStatusText(it.status) + " " +
                    getString(R.string.chapter_sum_n_num, it.totalChapters)
            adapter.setItems(ReadRecordRepository.getBookmarks(it.bookId))
            if (adapter.itemCount == 0) {
                statusLayout.showEmpty()
            } else {
                statusLayout.showContent()
            }
        }
    }
}
