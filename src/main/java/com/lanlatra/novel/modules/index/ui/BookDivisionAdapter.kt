package com.lanlatra.novel.modules.index.ui

import android.view.View
import android.widget.CheckBox
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.reader.BookshelfDirMapInner
import com.lanlatra.novel.sharebean.reader.CollBookBean

/**
 * 分组页列表：选择分组时是“新建分组”与已有分组，查看分组时是组内的书（编辑模式可多选）
 */
class BookDivisionAdapter(
    private val onItemClick: (Any) -> Unit,
    private val onSelectionChanged: (HashSet<CollBookBean>) -> Unit
) : BaseListAdapter<Any>() {

    private val selected = HashSet<CollBookBean>()
    private var editMode = false

    fun getSelectedSet(): HashSet<CollBookBean> = selected

    fun selectAll() {
        selected.addAll(getItems().filterIsInstance<CollBookBean>())
        notifySelectionChanged()
    }

    fun unselectAll() {
        selected.clear()
        notifySelectionChanged()
    }

    fun notifySelectionChanged() {
        onSelectionChanged(selected)
        refresh()
    }

    fun removeItems(items: MutableList<CollBookBean>) {
        getItems().removeAll(items)
        selected.removeAll(items)
        refresh()
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        selected.clear()
        notifySelectionChanged()
    }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is CollBookBean) R.layout.item_index_bookshelf_list else R.layout.item_division_dir

    override fun onBindItem(holder: BaseViewHolder, position: Int, item: Any) {
        when (item) {
            is CollBookBean -> {
                holder.setText(R.id.tv_title, item.title)
                holder.loadImage(R.id.iv_cover, item.cover) { GlideUtils.applyDefaultOptions(this, getContext()) }
                val checkbox = holder.findView<CheckBox>(R.id.checkbox)
                checkbox.visibility = if (editMode) View.VISIBLE else View.GONE
                checkbox.isChecked = item in selected
                holder.findView<View>(R.id.cl_container).setOnClickListener {
                    if (editMode) {
                        if (!selected.remove(item)) selected.add(item)
                        notifySelectionChanged()
                    } else {
                        onItemClick(item)
                    }
                }
            }
            is BookshelfDirMapInner -> holder.setText(R.id.tv_title, item.title)
            else -> holder.setText(R.id.tv_title, holder.itemView.context.getString(R.string.create_dir))
        }
        if (item !is CollBookBean) {
            holder.setItemOnClickListener { onItemClick(item) }
        }
    }
}
