/*
 * Holder-reset callback that forwards to the NovelListBinder in the shared reference, which must
 * be set beforehand or !! throws.
 */
package com.lanlatra.novel.bookshelf2

import com.lanlatra.basic.adapter.ItemViewHolder
import java.util.concurrent.atomic.AtomicReference

internal class ListHolderBindLambda(private val listBinder: AtomicReference<NovelListBinder?>) :
    (ItemViewHolder) -> Unit {
    override fun invoke(holder: ItemViewHolder) {
        listBinder.get()!!.resetListHolder(holder)
    }
}
