/*
 * Fills a novel list row with cover, name, author and score, and routes taps through
 * NovelListClickListener. resetListHolder returns a holder to a grey cover with clicks off, and
 * bindNovelListItem fills it with a novel.
 */
package com.lanlatra.novel.bookshelf2

import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

class NovelListBinder {

    private val clickListener = NovelListClickListener

    fun resetListHolder(holder: ItemViewHolder) = with(holder) {
        setImageResource(R.id.iv_cover, R.color.colorDefaultLine)
        itemView.isClickable = false
    }


    fun bindNovelListItem(holder: ItemViewHolder, novel: SimpleNovelBean) = with(holder) {
        val context = itemView.context
        loadImage(R.id.iv_cover, novel.cover) { GlideUtils.applyDefaultOptions(it, context) }
        setText(R.id.tv_name, novel.title)
        setText(R.id.tv_author, novel.author)
        setText(R.id.tv_score, context.getString(R.string.n_score, novel.score.toString()))
        // NovelListClickListener casts this tag back to SimpleNovelBean, so it must be set for
        // every bound row.
        itemView.tag = novel
        setOnClickListener(clickListener)
    }
}
