/*
 * Drives a single-choice menu list. selectedMenu holds the current choice and calls the
 * constructor callback whenever it changes to a non-null menu. A choice comes from a tap, from
 * selectMenuByName, or by default from binding position 0 while nothing is selected. Each change
 * rebinds all rows to move the highlight, and a tap also scrolls the tapped row.
 */
package com.lanlatra.novel.bookstore.adapter

import android.view.View
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.StatusBarUtils
import com.lanlatra.basic.widget.recyclerScrollCenter
import com.lanlatra.novel.modules.bookstore.bean.BookStoreClassifyMenu
import com.lanlatra.novel.modules_bookstore.R

class BookStoreClassifyMenuAdapter(
    private val itemSelectedListener: (BookStoreClassifyMenu) -> Unit
) : BaseListAdapter<BookStoreClassifyMenu>() {

    var selectedMenu: BookStoreClassifyMenu? = null
        set(value) {
            // Setting null clears the choice without calling the callback.
            if (value != field) {
                field = value
                value?.let(itemSelectedListener)
            }
        }

    fun selectMenuByName(name: String?) {
        // An unknown or null name clears the selection. The rebind then picks position 0 as the
        // default and fires the callback with that item.
        val menu = getItems().firstOrNull { it.name == name }
        if (menu != selectedMenu) {
            selectedMenu = menu
            notifyDataSetChanged()
        }
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_bookstore_classify_menu
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        // This can call itemSelectedListener from inside binding.
        if (selectedMenu == null && position == 0) {
            selectedMenu = item
        }
        val isSelected = selectedMenu == item
        holder.setText(R.id.tv_title, item.title)
        holder.setViewSelected(R.id.tv_title, isSelected)
        holder.setTag(R.id.tag_position, position)
        holder.setTag(item)
        holder.setItemOnClickListener(menuClickListener)
    }

    private val menuClickListener = View.OnClickListener {
        val item = it.tag as BookStoreClassifyMenu
        if (item != selectedMenu) {
            selectedMenu = item
            notifyDataSetChanged()
            val recyclerView = this.recyclerView
            val position = it.getTag(R.id.tag_position) as Int
            // The offset is 40% of the status bar height, truncated: a 63 px bar gives an offset
            // of 25.
            val offset = (StatusBarUtils.getStatusBarHeight(getContext()) * 0.4).toInt()
            recyclerView.recyclerScrollCenter(position, offset)
        }
    }
}
