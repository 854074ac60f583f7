package com.lanlatra.novel.bookstore.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.applyDefault
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.sharebean.reader.CollBookBean

class BookFinalItemAdapter : BaseListAdapter<SimpleNovelBean>(), View.OnClickListener {

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_book_final_bookitem
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bookRecommendBean = getItem(position) as CollBookBean
        holder.loadImage(R.id.iv_cover, bookRecommendBean.cover) {
            applyDefault(context)
        }
        holder.setText2(R.id.tv_name, bookRecommendBean.name)
        holder.setText2(R.id.tv_score, context.getString(R.string.n_score, bookRecommendBean.score.toString()))
        holder.setTag3(bookRecommendBean)
        holder.setItemOnClickListener(this)
    }

    override fun onClick(v: View) {
        val book = v.tag as SimpleNovelBean
        ARouter.getInstance().build("/bookstore/book_detail")
            .a("book_id", book.bookId)
            .a("book_detail", book)
            .a(context)
    }
}
