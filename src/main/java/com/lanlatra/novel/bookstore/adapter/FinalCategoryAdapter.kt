/*
 * Renders category sections, each with a title, a "more" link shown only when the tag has one, and
 * a nested RecyclerView of books driven by BookFinalItemAdapter.
 */
package com.lanlatra.novel.bookstore.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.novel.modules.bookstore.bean.FinalCategoryNovel
import com.lanlatra.novel.modules_bookstore.R

/**
 * 分类
 */
class FinalCategoryAdapter : BaseListAdapter<FinalCategoryNovel>() {


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        val tag = item.tag
        // The "more" link is hidden when tag.more is null.
        holder.setViewVisibility(
            R.id.tv_final_more,
            if (tag.more == null) View.GONE else View.VISIBLE
        )
        holder.setText(R.id.tv_title, tag.title)
        val recyclerView: RecyclerView = holder.findView(R.id.rv)
        // The nested adapter is created once per recycled row view and then reused by replacing
        // its items; null books become an empty list.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = BookFinalItemAdapter()
        }
        val adapter: BookFinalItemAdapter = recyclerView.adapter as BookFinalItemAdapter
        adapter.setItems(item.books.orEmpty())

        // Opens the category screen with this section's tag and index 3.
        val moreClickListener = View.OnClickListener {
            ARouter.getInstance().build("/bookstore/book_category")
                .withParcelable("category", item.tag)
                .withInt("index", 3)
                .navigation(it.context)
        }
        // The listener is attached only when the link is visible.
        if (tag.more != null) {
            holder.setOnClickListener(R.id.tv_final_more, moreClickListener)
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_book_final_category
    }
}
