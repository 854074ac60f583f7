/*
 * Binds rows of a download list, showing each book's progress ring, failure status, read position
 * and cover, and lets the user pause, resume or select downloads. Selection lives in each
 * BookDownload's isChecked flag. setSelectMode, selectAll and deselectAll change those flags and
 * rebind, while the checkbox listener reports single changes through the constructor callback. Row
 * taps go through itemClickListener, which reads the tag set while binding: the CheckBox in select
 * mode, the BookDownload otherwise.
 */
package com.lanlatra.novel.bookshelf.adapter

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import cn.fxlcy.skin2.SkinManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.ActivityUnwrapper
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.novel.modules_bookshelf.R
import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.widget.RingProgressbar
import com.lanlatra.repository.ReadRecordRepository

class DownloadManagerAdapter(onCheckedChangeListener: (DownloadManagerAdapter) -> Unit) : BaseListAdapter<BookDownload>() {

    private var selectMode = false
    private val onSelectionChanged: (DownloadManagerAdapter) -> Unit = onCheckedChangeListener

    /**
     * Writes the new state onto the BookDownload held in the checkbox tag, then reports the
     * selection. It runs for user taps and also for toggle() calls made by itemClickListener.
     */
    private val checkChangeListener by lazy {
        CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, b: Boolean ->
            (buttonView.tag as BookDownload).isChecked = b
            onSelectionChanged(this)
        }
    }

    private val progressClickListener = DownloadRowClickListener

    fun getCheckedList() = getItems().filter { it.isChecked }

    fun getCheckedCount(): Int = getItems()
            .count { it.isChecked }

    fun setSelectMode(selectMode: Boolean) {
        if (this.selectMode != selectMode) {
            this.selectMode = selectMode
            // Entering select mode starts with nothing checked. Leaving it keeps the flags but
            // hides the checkboxes.
            if (this.selectMode) {
                getItems().forEach {
                    it.isChecked = false
                }
            }
            notifyDataSetChanged()
        }
    }

    fun isSelectMode(): Boolean {
        return selectMode
    }

    fun selectAll() {
        getItems().forEach {
            it.isChecked = true
        }
        onSelectionChanged(this)
        notifyDataSetChanged()
    }

    fun deselectAll() {
        getItems().forEach {
            it.isChecked = false
        }
        onSelectionChanged(this)
        notifyDataSetChanged()
    }

    fun reverseItems() {
        getItems().reverse()
        notifyDataSetChanged()
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_download_book_manager_new
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        val coll = item.bookBean
        holder.setText(R.id.tv_title, coll.title)
        val progressbar = holder.findView<RingProgressbar>(R.id.progressbar)
        progressbar.progress = item.progress
        val skin = SkinManager.getInstance().currentSkin
        progressbar.progressColor = skin.getColor(1)
        // A ring at 100 or above counts as finished, so it gets no click listener.
        // DownloadRowClickListener therefore never receives a finished item.
        if (progressbar.progress >= 100F) {
            progressbar.setOnClickListener(null)
            progressbar.isClickable = false
            progressbar.text = "完成"
        } else {
            // DownloadRowClickListener reads this tag to find which download to pause or resume.
            progressbar.tag = item
            if (item.isPaused) {
                progressbar.text = "继续"
            } else {
                progressbar.text = "暂停"
            }
            progressbar.setOnClickListener(progressClickListener)
        }
        holder.setViewVisibility(R.id.tv_status, if (item.isFailed) View.VISIBLE else View.GONE)
        //处理选择框
        val cb_check = holder.findView<CheckBox>(R.id.cb_check)
        // Detach the listener before restoring isChecked. Otherwise setting the state of a reused
        // checkbox would write into the item and fire the selection callback during binding.
        cb_check.setOnCheckedChangeListener(null)
        cb_check.tag = item
        cb_check.isChecked = item.isChecked
        if (selectMode) {
            cb_check.visibility = View.VISIBLE
        } else {
            cb_check.visibility = View.GONE
        }
        //处理阅读记录
        val readChapter = ReadRecordRepository.getReadRecord(item.bookId)
        // A record with no chapter name or a negative index counts as unread. Otherwise the
        // zero-based index is shown one-based: index 4 with 120 chapters shows chapter 5 of 120.
        if (readChapter?.lastChapterName == null || readChapter.chapterIndex < 0) {
            holder.setTextFromResource(R.id.tv_has_read, R.string.unread)
        } else {
            holder.setText(R.id.tv_has_read, getContext().getString(R.string.index_chapter_progress, readChapter.chapterIndex + 1, coll.totalChapters))
        }
        holder.setText(R.id.tv_last, getContext().getString(R.string.serialize_to, coll.lastChapter))
        holder.loadImage(R.id.iv_cover, coll.cover) {
            GlideUtils.applyDefaultOptions(this, getContext())
        }
        holder.setText(R.id.tv_time, DateFormatUtils.format(coll.updated * 1000))
        holder.setViewVisibility(R.id.tv_time, if (selectMode) View.GONE else View.VISIBLE)
        // Reattached only after all row state is set, pairing with the detach above.
        cb_check.setOnCheckedChangeListener(checkChangeListener)
        val rv_root = holder.findView<View>(R.id.rv_root)
        // In select mode the row tag is the checkbox, so a row tap toggles it and goes through
        // checkChangeListener. Otherwise the tag is the item used for navigation.
        if (selectMode) {
            rv_root.tag = cb_check
        } else {
            rv_root.tag = item
        }
        rv_root.setOnClickListener(itemClickListener)
    }

    private val itemClickListener = View.OnClickListener {
        if (isSelectMode()) {
            (it.tag as CompoundButton).toggle()
        } else {
            val item = it.tag as BookDownload
            // Opens the reader detail route with the book id and bean, using request code 100 on
            // the Activity unwrapped from the view's context.
            ARouter.getInstance().build("/reader/detail")
                    .withString("book_id", item.bookId)
                    .withParcelable("coll_book", item.bookBean)
                    .navigation(ActivityUnwrapper.getActivity(it.context), 100)
        }
    }
}
