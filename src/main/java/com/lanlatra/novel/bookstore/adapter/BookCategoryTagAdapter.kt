/*
 * Binds heat-tag entries into a category tag grid. Each row shows the tag's cover and name, and
 * tapping it opens the tag book list. Rows bound through onBindEmpty cannot be clicked. Each bound
 * row stores its tag item, so that one shared click listener can read the item back.
 */
package com.lanlatra.novel.bookstore.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.novel.modules.bookstore.bean.IndexBookStoreHeatTag
import com.lanlatra.novel.modules_bookstore.R

class BookCategoryTagAdapter : BaseListAdapter<IndexBookStoreHeatTag>() {

    override val emptyCount = 4

    override fun getLayoutRes(viewType: Int) = R.layout.item_book_category_tag

    override fun onBindEmpty(holder: BaseViewHolder, position: Int) {
        holder.itemView.isClickable = false
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int, item: IndexBookStoreHeatTag) {
        holder.loadImage(R.id.iv_cover, item.coverPicture) {
            GlideUtils.applyDefaultOptions(this, getContext())
        }
        holder.setText(R.id.tv_category_name, item.name)
        // tagClickListener casts view.tag back to IndexBookStoreHeatTag, so the item must be
        // stored before the shared listener is attached.
        holder.setTag(item)
        holder.setItemOnClickListener(tagClickListener)
    }

    private val tagClickListener = object :  View.OnClickListener {
        override fun onClick(view: View) {
            // This cast throws if the clicked view carries no IndexBookStoreHeatTag as its tag.
            val tag = view.tag as IndexBookStoreHeatTag
            ARouter.getInstance().build("/bookstore/tag_book_list")
                .withString("title", tag.name)
                .withInt("tag_id", tag.id)
                .navigation(view.context)
        }
    }
}
