/*
 * Binds banner entries into the carousel. Each page inflates one image layout and loads the
 * banner's image into it. The banner is then stored as the image view's tag, so the shared
 * BannerClickListener can route taps from it.
 */
package com.lanlatra.novel.bookshelf2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.novel.modules.index.bean.BookstoreBanner
import com.lanlatra.novel.modules_index.R
import com.youth.banner.adapter.BannerAdapter

class BookstoreBannerAdapter(list: List<BookstoreBanner>) :
    BannerAdapter<BookstoreBanner, BaseViewHolder>(list) {

    /**
     * One stateless listener object is shared by every page.
     */
    private val clickListener = BannerClickListener

    override fun onBindView(
        holder: BaseViewHolder,
        banner: BookstoreBanner?,
        position: Int,
        size: Int
    ) {
        holder.loadImage(R.id.iv, banner?.image)
        // The tag has to be set here because BannerClickListener reads it back on tap.
        holder.setViewTag(R.id.iv, banner)
        holder.setOnClickListener(R.id.iv, clickListener)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_index_book_store_banner, parent, false)
        return BaseViewHolder(view)
    }

}
