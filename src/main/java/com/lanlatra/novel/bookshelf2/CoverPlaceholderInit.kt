/*
 * Resets a recycled holder to a placeholder: the cover shows the default line colour and the item
 * stops responding to taps.
 */
package com.lanlatra.novel.bookshelf2

import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.novel.modules_index.R

internal object CoverPlaceholderInit : (ItemViewHolder) -> Unit {
    override fun invoke(holder: ItemViewHolder) {
        holder.setImageResource(R.id.iv_cover, R.color.colorDefaultLine)
        holder.itemView.isClickable = false
    }
}
