/*
 * Binds read-history rows with title, latest chapter, browse time and cover, and supports
 * multi-select and opening a book. Selection is kept in checkedRecords, a map from record to
 * checked state, so the records themselves are never changed; a missing entry reads as unchecked.
 * Entering select mode empties the map, and each checkbox change updates it and reports through
 * the constructor callback. Row taps read the tag set in bindItem: the CheckBox in select mode,
 * the record otherwise.
 */
package com.lanlatra.novel.bookshelf.adapter

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.ActivityUnwrapper
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.novel.modules_bookshelf.R
import com.lanlatra.novel.sharebean.BookReadRecord

class ReadHistoryAdapter(onCheckedChangeListener: (ReadHistoryAdapter) -> Unit) : BaseListAdapter<BookReadRecord>() {

    private var selectMode = false
    private val onSelectionChanged: (ReadHistoryAdapter) -> Unit = onCheckedChangeListener
    private var checkedRecords: MutableMap<BookReadRecord, Boolean> = HashMap()

    /**
     * Runs for user taps and for toggle() from itemClickListener. Unchecking stores false instead
     * of removing the key, which is why checkedList and getCheckedCount filter on the value.
     */
    private val checkChangeListener by lazy {
        CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, b: Boolean ->
            checkedRecords[buttonView.tag as BookReadRecord] = b
            onSelectionChanged(this@ReadHistoryAdapter)
        }
    }

    private val itemClickListener = View.OnClickListener {
        if (isSelectMode()) {
            (it.tag as CompoundButton).toggle()
        } else {
            val tag = it.tag as BookReadRecord
            // Local records open nothing on a tap.
            if (!tag.isLocal) {
                //没有书籍信息时先进入中转页获取
                val c = tag.collBook
                // Without a book bean the record goes to an intermediate route by numeric id, so
                // bookId must parse as a Long or toLong throws. With a bean it opens the reader
                // detail directly.
                if (c == null) {
                    ARouter.getInstance().build("/bookstore/book_detail_tran")
                            .withLong("book_id", tag.bookId.toLong())
                            .withTransition(0, 0)
                            .navigation(ActivityUnwrapper.getActivity(it.context), 100)
                } else {
                    ARouter.getInstance().build("/reader/detail")
                            .withString("book_id", tag.bookId)
                            .withParcelable("coll_book", c)
                            .navigation(ActivityUnwrapper.getActivity(it.context), 100)
                }
            }
        }
    }

    val checkedList: List<BookReadRecord> get() = checkedRecords
            .filter { it.value }.map { it.key }

    fun getCheckedCount(): Int = checkedRecords.count { it.value }

    fun setSelectMode(selectMode: Boolean) {
        if (this.selectMode != selectMode) {
            this.selectMode = selectMode
            // Entering select mode starts empty and rebinds through clearSelection. Leaving only
            // rebinds, so the map keeps its entries.
            if (this.selectMode) {
                clearSelection()
            } else {
                notifyDataSetChanged()
            }
        }
    }

    fun isSelectMode(): Boolean {
        return selectMode
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_book_read_history
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindItem(holder, getItem(position), position)
    }

    /**
     * The callback flag controls only the rebind; the selection callback runs either way. For
     * example, clearSelection(false) empties the map and reports a count of 0 without refreshing
     * any rows.
     */
    fun clearSelection(callback: Boolean = true) {
        checkedRecords.clear()
        if (callback) {
            notifyDataSetChanged()
        }
        onSelectionChanged(this@ReadHistoryAdapter)
    }

    fun selectAll() {
        getItems().forEach {
            // Only records not already true are written, so every current item ends up mapped to
            // true.
            if (!isChecked(it)) {
                checkedRecords[it] = true
            }
        }
        notifyDataSetChanged()
        onSelectionChanged(this@ReadHistoryAdapter)
    }

    private fun bindItem(holder: BaseViewHolder, item: BookReadRecord, p: Int) {
        holder.setText(R.id.tv_title, item.bookName)
        holder.setText(R.id.tv_last_chapter, getContext().getString(R.string.serialize_to, item.lastChapterName))
        holder.setText(R.id.tv_last_time, getContext().getString(R.string.browse_time) + " " +
                DateFormatUtils.format(item.lastRead, "yyyy-MM-dd HH:mm"))
        holder.loadImage(R.id.iv_cover, item.cover) {
            GlideUtils.applyDefaultOptions(this, getContext())
        }
        val cb_check = holder.findView<CheckBox>(R.id.cb_check)
        val rv_root = holder.findView<View>(R.id.rv_root)
        // The checkbox state is restored only in select mode. The listener stays detached while
        // setting it, so binding neither writes to checkedRecords nor fires the callback.
        if (selectMode) {
            cb_check.visibility = View.VISIBLE
            cb_check.setOnCheckedChangeListener(null)
            cb_check.isChecked = isChecked(item)
            cb_check.tag = item
            cb_check.setOnCheckedChangeListener(checkChangeListener)
            rv_root.tag = cb_check
        } else {
            cb_check.visibility = View.GONE
            // Outside select mode the row tag is the record, which itemClickListener reads for
            // navigation.
            rv_root.tag = item
        }
        rv_root.setOnClickListener(itemClickListener)
    }

    private fun isChecked(item: BookReadRecord): Boolean = checkedRecords[item] ?: false
}
