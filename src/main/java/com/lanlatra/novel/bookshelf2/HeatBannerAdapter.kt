/*
 * Shows each SimpleNovelBean in a banner as a card with cover, title, author and score, and opens
 * the book detail route when a card is tapped. Binding stores the bean as the item view's tag. A
 * single shared listener reads that tag back at click time, so the tag must be set during binding
 * before any tap can be handled.
 */
package com.lanlatra.novel.bookshelf2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.youth.banner.adapter.BannerAdapter

class HeatBannerAdapter(list: List<SimpleNovelBean>) : BannerAdapter<SimpleNovelBean, BaseViewHolder>(list) {
    /**
     * One stateless listener serves every card, because it takes the clicked item from the view's
     * tag rather than holding it itself.
     */
    private val clickListener: View.OnClickListener = HeatClickListener

    override fun onBindView(holder: BaseViewHolder, item: SimpleNovelBean, position: Int, size: Int) {
        val itemView = holder.itemView
        val context = itemView.context
        holder.loadImage(R.id.iv_cover, item.cover) {
            GlideUtils.applyDefaultOptions(this, context)
        }
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_author, item.author)
        // The score is passed as text into the n_score string resource, so the resource controls
        // how the number is framed.
        holder.setText(R.id.tv_score, context.getString(R.string.n_score, item.score.toString()))
        // The click listener casts this tag to SimpleNovelBean, so it must always hold the bean
        // bound here.
        itemView.tag = item
        holder.setTag(item)
        holder.setItemOnClickListener(clickListener)
    }

    /**
     * The count comes straight from the banner's backing list, the one given to the constructor.
     */
    override fun getItemCount(): Int = mDatas.size

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_index_bookstore_heat2, parent, false)
        )
    }

    private object HeatClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val bean = view.tag as SimpleNovelBean
            val postcard = ARouter.getInstance().build("/bookstore/book_detail")
            // Passes both the numeric id and the whole bean, so the detail screen gets the book's
            // data along with its id.
            postcard.withLong("book_id", bean.id)
            postcard.withParcelable("book_detail", bean)
            postcard.navigation(view.context)
        }
    }
}
