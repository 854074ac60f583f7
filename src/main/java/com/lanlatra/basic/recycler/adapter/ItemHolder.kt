/*
 * View holder base that caches child views by id in a sparse array, so repeated lookups skip
 * findViewById. It also declares bindData for type-specific binding with the owning adapter.
 */
package com.lanlatra.basic.recycler.adapter

import android.view.View
import androidx.annotation.IdRes
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView

abstract class ItemHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArrayCompat<View>()


    fun <T : View> findViewCached(@IdRes viewId: Int): T {
        // An id equal to the root's own id returns the item view itself, without caching it.
        if (viewId == itemView.id) return itemView as T
        var view = views[viewId]
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }


    abstract fun bindData(adapter: DataListAdapter<T>, item: T, position: Int, payloads: List<Any?>)

}
