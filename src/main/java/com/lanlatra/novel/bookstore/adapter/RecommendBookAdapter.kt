/*
 * Shows recommended books, capped at emptyCount (eight) rows. Empty rows get a cover filled with
 * the default line colour, while real items get a cover, title, score and a click that opens book
 * detail with both the id and the bean.
 */
package com.lanlatra.novel.bookstore.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

/**
 * 推荐
 */
class RecommendBookAdapter : BaseListAdapter<SimpleNovelBean>() {

    /**
     * Caps the row count at eight; for example, twenty books still show as eight rows.
     */
    override fun computeItemCount(): Int {
        return minOf(emptyCount, super.computeItemCount())
    }

    /**
     * This value sets both the number of rows and the cap in computeItemCount.
     */
    override val emptyCount: Int = 8

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_book_detail_recommend
    }

    override fun onBindEmpty(holder: BaseViewHolder, position: Int) {
        holder.setImageResource(R.id.iv_cover, R.color.colorDefaultLine)
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int, item: SimpleNovelBean) {
        holder.loadImage(R.id.iv_cover, item.cover) {
            GlideUtils.applyDefaultOptions(this, getContext())
        }
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_score, item.score)
        holder.setTag(item)
        holder.setItemOnClickListener(itemClickListener)
    }

    /**
     * This field is initialized when the adapter is constructed, so it already exists before any
     * row is bound, even though it is declared after onBindItem.
     */
    private val itemClickListener = View.OnClickListener {
        val book = it.tag as SimpleNovelBean
        ARouter.getInstance().build("/bookstore/book_detail")
            .withLong("book_id", book.id)
            .withParcelable("book_detail", book)
            .navigation(it.context)
    }
}
