/*
 * A SimpleRecyclerView adapter that inflates one fixed layout resource for every row and keeps a
 * private copy of its items. Subclasses do the binding. setLayoutRes must be called before the
 * first holder is created.
 */
package com.lanlatra.basic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import cn.fxlcy.widget.SimpleRecyclerView

/**
 * 按布局资源创建ItemViewHolder的SimpleRecyclerView.Adapter
 */
abstract class LayoutListAdapter<D> : SimpleRecyclerView.Adapter<ItemViewHolder>() {

    private var layoutRes = 0

    private var items: List<D>? = null

    fun setLayoutRes(@LayoutRes layoutRes: Int) {
        this.layoutRes = layoutRes
    }

    @LayoutRes
    fun getLayoutRes(): Int {
        return layoutRes
    }

    val dataCount: Int get() = items?.size ?: 0

    fun setItems(collection: Collection<D>?) {
        // The comparison uses list equality, so a collection with equal contents causes no
        // refresh; passing null clears the items.
        if (items != collection) {
            // A copy, so later changes to the caller's collection are not seen without another
            // setItems call.
            items = collection?.let { ArrayList(it) }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun getItem(position: Int): D {
        // Throws when no items have been set.
        return items!![position]
    }

    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
        if (layoutRes == 0) {
            throw NotImplementedError()
        }
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                layoutRes,
                parent,
                false
            )
        )
    }
}
