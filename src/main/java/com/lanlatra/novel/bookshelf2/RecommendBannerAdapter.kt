/*
 * Binds recommended novels into banner cards whose background and score badge share a color. The
 * colors cycle through a resource array chosen by gender. The array is read once, on the first
 * bind, and cached in colors. The column title comes lazily from the first BookStoreColumn entry
 * for the same gender. A tap on a card routes to book detail with the bean.
 */
package com.lanlatra.novel.bookshelf2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.drawable.StateColorDrawable as CommonDrawable
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.basic.util.TextFormats
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.youth.banner.adapter.BannerAdapter

class RecommendBannerAdapter(private val gender: Int, list: List<SimpleNovelBean>) :
    BannerAdapter<SimpleNovelBean, BaseViewHolder>(list) {
    /**
     * Stays null until the first bind, because a Context is needed to read the color resources.
     */
    private var colors: List<Int>? = null
    private val clickListener: View.OnClickListener = BannerClickListener
    /**
     * Evaluated on the first bind; getItems(gender) must return at least one entry, or indexing
     * [0] throws.
     */
    private val columnTitle by lazy {
        BookStoreColumn
            .getItems(gender)[0]
            .title
    }

    override fun onBindView(holder: BaseViewHolder, data: SimpleNovelBean, position: Int, size: Int) {
        val itemView = holder.itemView
        val context = itemView.context
        if (colors == null) {
            val array = context.resources.obtainTypedArray(
                if (gender == 2) {
                    R.array.bookstore_recommend_banner_bg_colors_girl
                } else {
                    R.array.bookstore_recommend_banner_bg_colors_boys
                }
            )
            // An entry that is not a color resolves to 0, which is the fallback passed to
            // getColor.
            colors = (0 until array.length())
                .mapTo(ArrayList(10)) { array.getColor(it, 0) }
            // The TypedArray is recycled once the colors are copied, since only the cached list is
            // used after that.
            array.recycle()
        }
        // The position wraps around the palette; with 3 colors, position 4 uses colors[1]. An
        // empty palette gives white.
        val color = colors!!.let { if (it.isEmpty()) Color.WHITE else it[position % it.size] }
        setDrawableColor(holder, R.id.bg_recommend1, color)
        setDrawableColor(holder, R.id.tv_score, color)
        holder.loadImage(R.id.iv_cover, data.cover) {
            // centerCrop is applied before the default Glide options, so the cover fills its view.
            centerCrop().run { GlideUtils.applyDefaultOptions(this, context) }
        }
        holder.setText(R.id.tv_title, data.title)
        holder.setText(R.id.tv_intro, data.intro)
        holder.setText(R.id.tv_score, itemView.context.getString(R.string.n_score, data.score.toString()))
        holder.setText(R.id.tv_column_title, columnTitle)
        // The author name is shown after a fixed label.
        holder.setText(R.id.tv_author, "作者：${data.author}")
        holder.setText(R.id.tv_category, data.category)
        // TextFormats turns the raw word count into display text.
        holder.setText(R.id.tv_wordnum, TextFormats.formatWordCount(data.wordCount))
        holder.setTag(data)
        holder.setItemOnClickListener(clickListener)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_index_bookstore_recommend_banner, parent, false)
        )
    }

    /**
     * 给Holder设置颜色
     * @param color 填充色
     */
    private fun setDrawableColor(holder: BaseViewHolder, @IdRes viewId: Int, @ColorInt color: Int) {
        // The view's background must be a StateColorDrawable, or this cast throws.
        val drawable = holder.findView<View>(viewId).background as CommonDrawable
        val colorList = drawable.fillColor
        // The fill is changed only when its default color differs, so rebinding with the same
        // color leaves the drawable as it is.
        if (colorList.defaultColor != color) {
            drawable.setFillColor(color)
        }
    }

    private object BannerClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Expects the clicked view's tag to hold the bound SimpleNovelBean; any other tag
            // makes this cast throw.
            val bean = view.tag as SimpleNovelBean
            val postcard = ARouter.getInstance().build("/bookstore/book_detail")
            postcard.withLong("book_id", bean.id)
            postcard.withParcelable("book_detail", bean)
            postcard.navigation(view.context)
        }
    }
}
