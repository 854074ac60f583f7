/*
 * Shows book cells with a cover, title and formatted score. The adapter acts as its own click
 * listener: it reads the SimpleNovelBean from the row tag and opens the book detail route, passing
 * both the book id and the whole bean.
 */
package com.lanlatra.novel.bookstore.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

class BookFinalItemAdapter : BaseListAdapter<SimpleNovelBean>(), View.OnClickListener {

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_book_final_bookitem
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bookRecommendBean = getItem(position)
        holder.loadImage(R.id.iv_cover, bookRecommendBean.cover) {
            GlideUtils.applyDefaultOptions(this, getContext())
        }
        holder.setText(R.id.tv_name, bookRecommendBean.title)
        // The score is inserted into the n_score format string.
        holder.setText(R.id.tv_score, getContext().getString(R.string.n_score, bookRecommendBean.score))
        holder.setTag(bookRecommendBean)
        holder.setItemOnClickListener(this)
    }

    /**
     * This relies on the SimpleNovelBean tag set during binding.
     */
    override fun onClick(v: View) {
        val book = v.tag as SimpleNovelBean
        ARouter.getInstance().build("/bookstore/book_detail")
            .withLong("book_id", book.id)
            .withParcelable("book_detail", book)
            .navigation(v.context)
    }
}
