package com.lanlatra.novel.bookstore.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.basic.util.formatWordCount
import com.lanlatra.basic.util.getBookStatusText
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

class BookCategoryContentAdapter : LoadMoreAdapter<SimpleNovelBean>() {

    private val onItemClickListener = View.OnClickListener { v: View ->
        val data = v.tag as SimpleNovelBean
        ARouter.getInstance()
            .build("/bookstore/book_detail")
            .withString("book_id", data.id)
            .withParcelable("book_detail", data)
            .navigation(context)
    }

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_book_category_content

    override fun onBindItem(viewHolder: BaseViewHolder, position: Int, entity: SimpleNovelBean) {
        viewHolder.loadImage(R.id.iv_cover, entity.cover) {
            GlideUtils.withCoverOptions(it, context)
        }
        viewHolder.setText2(R.id.tv_title, entity.title)
        viewHolder.setText2(R.id.tv_intro, entity.intro)
        viewHolder.setText2(R.id.tv_author, entity.author)

        viewHolder.setText2(R.id.tv_status, getBookStatusText(entity.status))
        viewHolder.setText2(R.id.tv_wordnum, formatWordCount(entity.wordNum))
        viewHolder.setText2(R.id.tv_score, context.getString(R.string.n_score, entity.score.toString()))

        viewHolder.setTag3(entity)
        viewHolder.setItemOnClickListener(onItemClickListener)
    }

}
