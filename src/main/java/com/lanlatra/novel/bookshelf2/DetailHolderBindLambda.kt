/*
 * Holder-reset callback that forwards to the NovelCardBinder in the shared reference, which must
 * be set beforehand or !! throws.
 */
package com.lanlatra.novel.bookshelf2

import com.lanlatra.basic.adapter.ItemViewHolder
import java.util.concurrent.atomic.AtomicReference

internal class DetailHolderBindLambda(private val detailBinder: AtomicReference<NovelCardBinder?>) :
    (ItemViewHolder) -> Unit {
    override fun invoke(holder: ItemViewHolder) {
        detailBinder.get()!!.resetHolder(holder)
    }
}
