/*
 * Shows SimpleNovelBean entries as list rows with a cover, text fields and a formatted score, on
 * top of LoadMoreAdapter. A single shared click listener reads the bound bean back from the row's
 * tag and uses ARouter to open the book detail route, passing both the id and the whole bean.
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

class BookCategoryContentAdapter : LoadMoreAdapter<SimpleNovelBean>() {

    /**
     * One listener instance serves every row, so it depends on onBindItem storing the row's
     * SimpleNovelBean as the tag before attaching it.
     */
    private val onItemClickListener = View.OnClickListener { v: View ->
        val data = v.tag as SimpleNovelBean
        ARouter.getInstance()
            .build("/bookstore/book_detail")
            .withLong("book_id", data.id)
            .withParcelable("book_detail", data)
            .navigation(v.context)
    }

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_book_category_content

    override fun onBindItem(viewHolder: BaseViewHolder, position: Int, entity: SimpleNovelBean) {
        viewHolder.loadImage(R.id.iv_cover, entity.cover) {
            GlideUtils.applyDefaultOptions(this, getContext())
        }
        viewHolder.setText(R.id.tv_title, entity.title)
        viewHolder.setText(R.id.tv_intro, entity.intro)
        viewHolder.setText(R.id.tv_author, entity.author)

        viewHolder.setText(R.id.tv_status, TextFormats.getBookStatusText(entity.status))
        viewHolder.setText(R.id.tv_wordnum, TextFormats.formatWordCount(entity.wordCount))
        // The score is turned into a string before it fills the n_score format resource.
        viewHolder.setText(R.id.tv_score, getContext().getString(R.string.n_score, entity.score.toString()))

        // This tag is what onItemClickListener casts back. A recycled row gets the new entity's
        // tag on each bind.
        viewHolder.setTag(entity)
        viewHolder.setItemOnClickListener(onItemClickListener)
    }

}
