/*
 * Wraps an item view for SimpleRecyclerView and finds child views by id with a cache. For its own
 * id it returns the item view itself; it uses the item view's findChildView when the item view is
 * a ViewFinder, and findViewById otherwise. Its setters for text, image resource and Glide loading
 * go through findView, and the click setter goes straight to the item view.
 */
package com.lanlatra.basic.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.collection.SparseArrayCompat
import cn.fxlcy.widget.SimpleRecyclerView
import com.lanlatra.basic.glide.GlideRequestBuilder
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.basic.util.TextReceiver
import com.lanlatra.basic.util.ViewFinder

class ItemViewHolder(private val itemView: View) : SimpleRecyclerView.ViewHolder, ViewFinder {

    /**
     * Null lookups are stored but read back as absent, so missing ids are searched again.
     */
    private val viewCache = SparseArrayCompat<View?>()

    override fun getItemView(): View {
        return itemView
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findView(@IdRes id: Int): T {
        if (id == itemView.id) {
            return itemView as T
        }
        var view = viewCache[id]
        if (view == null) {
            view = if (itemView is ViewFinder) {
                (itemView as ViewFinder).findChildView(id)
            } else {
                itemView.findViewById(id)
            }
            viewCache.put(id, view)
        }
        return view as T
    }

    /**
     * Prefers TextReceiver over TextView, leaves other view types unchanged, and returns this for
     * chaining.
     */
    fun setText(@IdRes id: Int, text: CharSequence?): ItemViewHolder {
        when (val view = findView<View>(id)) {
            is TextReceiver -> view.setText(text)
            is TextView -> view.text = text
        }
        return this
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        itemView.setOnClickListener(listener)
    }

    fun setImageResource(@IdRes id: Int, @DrawableRes resId: Int) {
        findView<ImageView>(id).setImageResource(resId)
    }

    /**
     * Here block is a plain function that takes the builder; it has no default, though it may be
     * null.
     */
    fun loadImage(
        @IdRes id: Int,
        obj: Any?,
        block: ((GlideRequestBuilder<Drawable>) -> GlideRequestBuilder<*>)?
    ) {
        GlideUtils.loadImage(findView(id), obj, block)
    }

    /**
     * Searches the item view directly, without the cache.
     */
    override fun <T : View> findChildView(id: Int): T? {
        return itemView.findViewById(id)
    }
}
