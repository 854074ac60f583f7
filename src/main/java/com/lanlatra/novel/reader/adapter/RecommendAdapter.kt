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

    override fun getEmptyCount(): Int {
        return 8
    }

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
          val bean= v.tag as SimpleNovelBean
          val postcard = ARouter.getInstance().build("/bookstore/book_detail")
          postcard.a("book_id", bean.bookId)
          postcard.a("book_detail",bean)
          postcard.navigation(context)
        }
    }
    override fun onBindItem(holder: BaseViewHolder, position: Int, item: SimpleNovelBean) {

      holder.setText2(R.id.tv_title,item.title)
      holder.loadImage(R.id.iv_cover, item.cover){
        GlideUtils.applyOptions(this, context)
      }

      holder.setTag3(item)
      holder.setItemOnClickListener(clickListener)
    }
}
