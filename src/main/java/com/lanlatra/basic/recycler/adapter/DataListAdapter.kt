/*
 * Abstract RecyclerView adapter that owns a mutable item list and routes holder creation and
 * binding to two abstract hooks. setItems replaces the list and removeItems filters it, each
 * followed by a full notifyDataSetChanged, and the item count reads the same list. Binding runs
 * only in the payload overload of onBindViewHolder, which forwards to onBindItem.
 */
package com.lanlatra.basic.recycler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * 基础适配器
 */
abstract class DataListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<T> = ArrayList()

    /**
     * 删除数据
     */
    fun removeItems(dataList: List<T>) {
        // removeAll drops every element equal to any entry in dataList, duplicates included. The
        // full refresh runs even if nothing was removed.
        items.removeAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * 设置数据
     */
    open fun setItems(dataList: List<T>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * 为Item 填充布局
     */
    protected fun inflateItemView(parent: ViewGroup, @LayoutRes layoutID: Int): View = LayoutInflater.from(parent.context).inflate(layoutID, parent, false)


    /**
     * Both getters return the live backing list, not a copy, so direct edits need a notify call
     * from the caller.
     */
    fun getItems() = items

    /**
     * 获取数据
     */
    fun getDataList() = items

    /**
     * 获取总数
     */
    override fun getItemCount(): Int {
        return getDataList().size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        onBindItem(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = onCreateItemViewHolder(parent, viewType)

    abstract fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>)

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    // 数据绑定在带 payloads 的 onBindViewHolder 中完成
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

}
