/*
 * Binds each SimpleNovelBean into an item_book_category_content row of a paged list and opens the
 * book detail route when a row is tapped. Binding stores the book as the row's tag and attaches
 * one shared click listener, which reads the book back from the tapped view, so the tag has to be
 * set before a click can arrive.
 */
package com.lanlatra.novel.bookstore.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.basic.util.TextFormats
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

class BookCategoryContentAdapter2 : LoadMoreAdapter<SimpleNovelBean>() {

    override fun bindItem(holder: BaseViewHolder, position: Int, item: SimpleNovelBean) {
        holder.loadImage(R.id.iv_cover, item.cover) {
            GlideUtils.applyCover(this, context)
        }
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_intro, item.intro)
        holder.setText(R.id.tv_author, item.author)
        holder.setText(R.id.tv_status, TextFormats.formatStatus(item.status))
        holder.setText(R.id.tv_wordnum, TextFormats.formatWordNum(item.wordNum))
        holder.setText(R.id.tv_score, context.getString(R.string.n_score, item.score.toString()))

        // The click listener casts this tag back to SimpleNovelBean, so any other tag on the row
        // would make that cast throw.
        holder.setTag(item)
        holder.setItemOnClickListener(bookClickListener)
    }

    private val bookClickListener = View.OnClickListener {
        val book: SimpleNovelBean = it.tag as SimpleNovelBean
        ARouter.getInstance().build("/bookstore/book_detail")
            .withLong("book_id", book.id)
            .withParcelable("book_detail", book)
            .navigation(context)
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_book_category_content
    }
}
