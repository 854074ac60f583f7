/*
 * Shows recommended novels with title and cover. Tapping a row opens the book detail route through
 * ARouter, passing the novel's id as book_id and the novel itself as book_detail.
 */
package com.lanlatra.novel.reader.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

class RecommendAdapter : BaseListAdapter<SimpleNovelBean>() {

    override fun getLayoutRes(position: Int): Int {
        return R.layout.item_read_last_recommend
    }

    /**
     * The base adapter's empty count is overridden with 8.
     */
    override val emptyCount: Int = 8

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
          val bean= v.tag as SimpleNovelBean
          val postcard = ARouter.getInstance().build("/bookstore/book_detail")
          postcard.withLong("book_id", bean.id)
          postcard.withParcelable("book_detail",bean)
          postcard.navigation(v.context)
        }
    }
    override fun onBindItem(holder: BaseViewHolder, position: Int, item: SimpleNovelBean) {

      holder.setText(R.id.tv_title,item.title)
      // The cover load gets the default Glide options from GlideUtils.
      holder.loadImage(R.id.iv_cover, item.cover){
        GlideUtils.applyDefaultOptions(this, getContext())
      }

      // The novel is stored as the row tag, so the single shared listener knows which book to
      // open.
      holder.setTag(item)
      holder.setItemOnClickListener(clickListener)
    }
}
