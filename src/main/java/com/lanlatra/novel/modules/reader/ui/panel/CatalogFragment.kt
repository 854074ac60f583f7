/*
 * Lists the chapters of the book open in the host ReaderActivity, highlights and scrolls to the
 * current chapter, and opens a chapter when a row is tapped. Chapter data and the current index
 * arrive through the activity's observeChapters and observeChapterIndex callbacks. A toggle
 * switches between normal and reversed order. chapterIndex always holds a chapter index:
 * markSelected and scrollToPosition turn it into a row position, and the tap callback turns a row
 * back into a chapter. The list's selected state follows the night skin.
 */
package com.lanlatra.novel.modules.reader.ui.panel

import android.widget.ToggleButton
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.util.TextFormats
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.reader.adapter.CatalogAdapter
import com.lanlatra.novel.skin.SkinListener
import com.lanlatra.novel.skin.SkinManager

class CatalogFragment : BaseFragment(R.layout.fragment_reader_cagelog), SkinListener {

    val catalogList by lazy {
        getRootView().findViewById(R.id.rv_catelog) as BaseRecyclerView
    }

    /**
     * In reversed order, row p maps back to chapter itemCount - p - 1, so with itemCount 100,
     * tapping row 0 opens chapter 99.
     */
    val adapter = CatalogAdapter { position ->
        if (orderToggle.isChecked) {
            getHostActivity<ReaderActivity>().skipToChapter(itemCount - position - 1, true)
        } else {
            getHostActivity<ReaderActivity>().skipToChapter(position, true)
        }
    }

    private val statusView by lazy {
        getRootView().findViewById(R.id.tv_novel_statue) as SimpleTextView
    }

    private val chapterCountView by lazy {
        getRootView().findViewById(R.id.tv_chapter_count) as SimpleTextView
    }

    /**
     * 用于刷新当前章的时候使用
     */
    private var chapterIndex = 0

    /**
     * 常规/倒序
     */
    private val orderToggle by lazy {
        getRootView().findViewById(R.id.tb_order) as ToggleButton
    }

    init {
        retainInstance = true
    }

    override fun onLazyLoad() {
        catalogList.adapter = adapter
        SkinManager.addSkinListener(activity, adapter)
        catalogList.fastScroller.setOnFastScrollingListener {
            adapter.setShowAll(it)
        }
        showLoading(null)

        getHostActivity<ReaderActivity>().observeChapters { chapterList, coll ->
            showLoaded()
            adapter.setItems(chapterList)
            if (!coll.isLocal) {
                statusView.text = TextFormats.getBookStatusText(coll.status)
            }
            chapterCountView.text = getString(R.string.chapter_sum_n_num, coll.totalChapters)
            // The returned value seeds chapterIndex, and each callback replaces it, reselects the
            // chapter and scrolls to it.
            chapterIndex = getHostActivity<ReaderActivity>().observeChapterIndex {
                chapterIndex = it
                markSelected(chapterIndex)
                scrollToPosition(chapterIndex)
                adapter.notifyDataSetChanged()
            }
            markSelected(chapterIndex)
            if (orderToggle.isChecked) {
                adapter.normalizeItems()
            }
            scrollToPosition(chapterIndex)
        }

        // A toggle change reorders the items and moves the current chapter's row, so the selection
        // is recomputed.
        orderToggle.setOnCheckedChangeListener { _, _ ->
            adapter.normalizeItems()
            markSelected(chapterIndex)
        }

        SkinManager.addSkinListener(activity, this)

        // onSkinChanged only reacts to changes, so the current skin is applied once here.
        if ("night" == SkinManager.getCurrentSkin()) {
            catalogList.isSelected = true
        }
    }

    /**
     * Skins other than night and light leave the selected state unchanged.
     */
    override fun onSkinChanged(skin: String) {
        if (skin == "night") {
            catalogList.isSelected = true
        } else if (skin == "light") {
            catalogList.isSelected = false
        }
    }

    /**
     * Turns a chapter index into a row position. With 50 items in reversed order, chapter 0 is row
     * 49.
     */
    private fun scrollToPosition(position: Int) {
        if (orderToggle.isChecked) {
            catalogList.scrollToPosition(adapter.itemCount - position - 1)
        } else {
            catalogList.scrollToPosition(position)

        }
    }

    private fun markSelected(index: Int) {
        if (orderToggle.isChecked) {
            adapter.setSelectedIndex(adapter.itemCount - index - 1)
        } else {
            adapter.setSelectedIndex(index)
        }
    }

}
