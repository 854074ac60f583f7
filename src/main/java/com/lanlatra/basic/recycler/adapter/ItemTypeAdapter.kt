/*
 * Adapter for mixed item kinds. Each item's view type comes from getItemType, and binding casts
 * every holder to ItemHolder and hands it the item at that position.
 */
package com.lanlatra.basic.recycler.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * 不同类别Item 适配器
 */
abstract class ItemTypeAdapter : DataListAdapter<Any>() {


    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        (holder as ItemHolder<Any>).bindData(this, getDataList()[position], position, payloads)
        // The bound position is stored as the item view's tag, overwritten on each rebind.
        holder.itemView.tag = position
    }

    /**
     * 获取类别
     */
    override fun getItemViewType(position: Int): Int = getItemType(getDataList()[position])

    /**
     * 获取指定数据的 类别
     * @return type
     */
    abstract fun getItemType(data: Any): Int

    // 数据绑定在 onBindItem 中完成
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

}
