/*
 * Lists chapter titles for a book catalog. An expanded flag chooses between the base class binding
 * path and a direct onBind call. A tap reports the bound position and this adapter to the
 * constructor callback, which can then look up the chapter.
 */
package com.lanlatra.novel.bookstore.adapter

import android.view.View
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleChapterBean

/**
 * 小说目录对应的adapter
 */
class ChapterCatalogAdapter(
    private val itemClickListener: ((Int, ChapterCatalogAdapter) -> Unit)
) : BaseListAdapter<SimpleChapterBean>() {

    private var expanded = false

    fun setExpanded(g: Boolean) {
        this.expanded = g
    }

    /**
     * Reverses the list from getItems() in place, then rebinds all rows so each position tag
     * matches the new order. With three chapters, tapping row 0 afterwards reports the former last
     * chapter.
     */
    fun reverse() {
        getItems().reverse()
        notifyDataSetChanged()
    }

    /**
     * Expanded mode returns 50 and collapsed mode 0; onBindViewHolder also goes through the base
     * path only when expanded.
     */
    override val delayMillis: Long
        get() = if (expanded) {
            50
        } else {
            0
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (expanded) {
            super.onBindViewHolder(holder, position)
        } else {
            onBind(holder, position)
        }
    }

    override fun onBind(holder: BaseViewHolder, position: Int) {
        val simpleChapterBean = getItem(position)
        holder.setText(R.id.tv_title, simpleChapterBean.title)
        holder.setTag(position)
        holder.setItemOnClickListener(chapterClickListener)
    }

    /**
     * The callback gets the position stored at bind time, not the item, so the receiver must read
     * it from the adapter's current list.
     */
    private val chapterClickListener = View.OnClickListener { v ->
        val position = v.tag as Int
        itemClickListener(position, this)
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_bookdetail_catelog
    }
}
