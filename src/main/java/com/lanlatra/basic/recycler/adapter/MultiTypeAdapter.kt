/*
 * Maps each view type to a TypeHolder that holds a layout and a bind callback. Holder creation
 * inflates that layout and wraps the callback in a BindHolder, which calls it from bindData.
 * typeHolderMap must be assigned before the first holder is created.
 */
package com.lanlatra.basic.recycler.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class MultiTypeAdapter : ItemTypeAdapter() {

    lateinit var typeHolderMap: Map<Int, TypeHolder<*>>


    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type returned by getItemType needs an entry here; a missing one throws at the
        // non-null assertion.
        val typeHolder = typeHolderMap[viewType]!!
        val itemView = inflateItemView(parent, typeHolder.layoutId)
        val bindListener = typeHolder.bindListener
        return BindHolder(itemView, bindListener)
    }

    inner class BindHolder<T>(itemView: View, private val bindDataListener: (adapter: DataListAdapter<T>, holder: ItemHolder<T>, item: T, position: Int) -> Unit) : ItemHolder<T>(itemView) {

        override fun bindData(adapter: DataListAdapter<T>, item: T, position: Int, payLoad: List<Any?>) {
            // Payloads are not passed on, so a partial update reruns the whole callback for the
            // item.
            bindDataListener(adapter, this, item, position)
        }

    }

    class TypeHolder<T>(@LayoutRes val layoutId: Int, val bindListener: (adapter: DataListAdapter<*>, holder: ItemHolder<*>, item: T, position: Int) -> Unit)

}
