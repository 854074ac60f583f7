/*
 * Reuses or creates one LayoutListAdapter per SimpleRecyclerView, kept in a weakly keyed map, then
 * sets the new items on it. The returned adapter's row count either fills empty rows or caps the
 * items.
 */
package com.lanlatra.basic.adapter

import androidx.annotation.LayoutRes
import cn.fxlcy.widget.SimpleRecyclerView
import java.util.WeakHashMap

private val adaptersByView: MutableMap<SimpleRecyclerView, LayoutListAdapter<*>> = WeakHashMap()

fun <T> SimpleRecyclerView.tryCreateAdapter(
    @LayoutRes itemRes: Int,
    items: Collection<T>?,
    fillEmptyCount: Int = 0,
    onBindEmpty: (ItemViewHolder.() -> Unit)? = null,
    maxCount: Int = fillEmptyCount,
    binder: ItemViewHolder.(item: T, position: Int) -> Unit
): LayoutListAdapter<T> {
    var adapter: LayoutListAdapter<T>? = adaptersByView[this] as LayoutListAdapter<T>?
    if (adapter == null || adapter.getLayoutRes() != itemRes) {
        // A new adapter is built only when none exists or the layout differs. A reused adapter
        // keeps the binder, onBindEmpty and counts from its creation.
        adapter = object : LayoutListAdapter<T>() {

            override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                if (dataCount > 0) {
                    binder(holder, getItem(position), position)
                } else {
                    onBindEmpty?.invoke(holder)
                }
            }

            // Example: with fillEmptyCount 3 and maxCount left at 3, no items give 3 empty rows
            // and 5 items give 3 rows. With both at 0, every item shows.
            override fun getItemCount(): Int {
                var itemCount = super.getItemCount()
                if (itemCount == 0) {
                    return fillEmptyCount
                } else if (maxCount > 0) {
                    itemCount = minOf(maxCount, itemCount)
                }
                return itemCount
            }
        }
        adapter.setLayoutRes(itemRes)
        // Records the adapter in the weak map and sets it on the view.
        this@tryCreateAdapter.adapter = adapter.also { adaptersByView[this] = it }
    }
    adapter.setItems(items)
    return adapter
}
