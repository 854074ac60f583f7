/*
 * Holder-reset callback that forwards to the NovelGridBinder in the shared reference, which must
 * be set beforehand or !! throws.
 */
package com.lanlatra.novel.bookshelf2

import com.lanlatra.basic.adapter.ItemViewHolder
import java.util.concurrent.atomic.AtomicReference

internal class GridHolderBindLambda(private val gridBinder: AtomicReference<NovelGridBinder?>) :
    (ItemViewHolder) -> Unit {
    override fun invoke(holder: ItemViewHolder) {
        gridBinder.get()!!.resetGridHolder(holder)
    }
}
