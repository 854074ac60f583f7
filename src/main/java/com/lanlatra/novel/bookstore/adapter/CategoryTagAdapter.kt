/*
 * Shows CategoryTag items as rows with a cover image and a name, and passes a clicked tag to the
 * callback given at construction. One shared listener recovers the item from the view tag set
 * during binding.
 */
package com.lanlatra.novel.bookstore.adapter

import android.view.View
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules_bookstore.R

class CategoryTagAdapter(
    private val clickListener: (CategoryTag) -> Unit
) : BaseListAdapter<CategoryTag>() {

    private val tagClickListener = View.OnClickListener {
        clickListener(it.tag as CategoryTag)
    }

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_book_category_tag

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.loadImage(R.id.iv_cover, item.cover) {
            GlideUtils.applyDefaultOptions(this, getContext())
        }
        viewHolder.setText(R.id.tv_category_name, item.name)
        // Storing the item as the tag lets one listener serve every row without capturing
        // positions.
        viewHolder.setTag(item)
        viewHolder.setItemOnClickListener(tagClickListener)
    }

}
