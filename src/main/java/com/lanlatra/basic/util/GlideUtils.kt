package com.lanlatra.basic.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lanlatra.basic.R
import com.lanlatra.basic.glide.GlideRequestBuilder

/**
 * 图片加载
 */
object GlideUtils {

    /**
     * 加载图片，[block] 可以追加请求选项
     */
    @JvmStatic
    fun loadImage(
        view: ImageView,
        obj: Any?,
        block: (GlideRequestBuilder<Drawable>.() -> GlideRequestBuilder<*>)? = null
    ) {
        var builder: GlideRequestBuilder<*> = Glide.with(view).load(obj)
        if (block != null) {
            @Suppress("UNCHECKED_CAST")
            builder = block(builder as GlideRequestBuilder<Drawable>)
        }
        builder.into(view)
    }

    /**
     * 书封的占位与出错图
     */
    @JvmStatic
    fun <T> applyDefaultOptions(builder: GlideRequestBuilder<T>, context: Context): GlideRequestBuilder<T> {
        val color = ColorUtils2.getColor(context, R.color.colorDefaultLine)
        return builder.placeholder(android.graphics.drawable.ColorDrawable(color)).error(android.graphics.drawable.ColorDrawable(color))
    }

    @JvmStatic
    fun load(view: ImageView, url: String) {
        loadImage(view, url)
    }
}
