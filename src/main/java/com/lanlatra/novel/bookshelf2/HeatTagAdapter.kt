/*
 * Lists popular tags with a cover image and a name. Tapping one opens the tag book list route,
 * with the tag's name as the title and its id as tag_id. Each bound row stores its tag through
 * holder.setTag, so the single shared listener can read the tag back. Empty rows, of which
 * emptyCount declares 4, are bound through onBindEmpty instead.
 */
package com.lanlatra.novel.bookshelf2

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.novel.modules.bookstore.bean.IndexBookStoreHeatTag
import com.lanlatra.novel.modules_index.R

class HeatTagAdapter : BaseListAdapter<IndexBookStoreHeatTag>() {

    override val emptyCount = 4

    private val itemClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // The cast relies on onBindItem having stored this row's tag object.
            val tag = view.tag as IndexBookStoreHeatTag
            ARouter.getInstance().build("/bookstore/tag_book_list")
                .withString("title", tag.name)
                .withInt("tag_id", tag.id)
                .navigation(view.context)
        }
    }


    override fun onBindEmpty(holder: BaseViewHolder, position: Int) {
        // Empty rows get no listener, and turning clicks off keeps a row reused from a bound item
        // from reacting to taps.
        holder.itemView.isClickable = false
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int, item: IndexBookStoreHeatTag) {
        holder.loadImage(R.id.iv_cover, item.coverPicture)
        holder.setText(R.id.tv_tag_name, item.name)
        holder.setTag(item)
        holder.setItemOnClickListener(itemClickListener)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_bookstore_classify_heat_tag
    }
}
