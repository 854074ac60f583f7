/*
 * A RecyclerView holder that finds child views by id through a per-holder cache and offers setters
 * for text, images, state, visibility, tags and click listeners. Every setter goes through
 * findView. findView returns the item view itself for its own id, asks the item view when it
 * implements ViewFinder, and otherwise calls findViewById. Lambda click callbacks are wrapped in
 * ViewClickListener.
 */
package com.lanlatra.basic.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.glide.GlideRequestBuilder
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.basic.util.TextReceiver
import com.lanlatra.basic.util.ViewFinder

/**
 * RecyclerView.ViewHolder
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ViewFinder {

  /**
   * Keyed by view id. A null result is stored but reads back as absent, so a missed id is searched
   * again on the next call.
   */
  private val viewCache = SparseArrayCompat<View?>()

  override fun <T : View> findChildView(id: Int): T? {
    return itemView.findViewById(id)
  }

  /**
   * The cast is unchecked, so asking for the wrong view type fails where the result is used.
   */
  @Suppress("UNCHECKED_CAST")
  override fun<T : View> findView(@IdRes id: Int): T {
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

  fun setText(@IdRes id: Int, text: CharSequence?): BaseViewHolder {
    // TextReceiver is checked first, so a view implementing it gets the text that way. Views of
    // neither kind are left unchanged.
    when (val view = findView<View>(id)) {
      is TextReceiver -> view.setText(text)
      is TextView -> view.text = text
    }
    return this
  }

  fun setViewSelected(@IdRes id: Int, selected: Boolean) {
    findView<View>(id).isSelected = selected
  }

  fun setImageResource(@IdRes id: Int, @DrawableRes resId: Int) {
    findView<ImageView>(id).setImageResource(resId)
  }

  fun setViewEnabled(@IdRes id: Int, enabled: Boolean) {
    findView<View>(id).isEnabled = enabled
  }

  fun setViewTag(@IdRes id: Int, tag: Any?) {
    findView<View>(id).tag = tag
  }

  fun setItemOnClickListener(view: View.OnClickListener?) {
    itemView.setOnClickListener(view)
  }

  /**
   * Wraps the lambda in ViewClickListener so it can be set as the item view's listener.
   */
  fun setItemOnClickListener(callback: (view: View) -> Unit) {
    itemView.setOnClickListener(ViewClickListener(callback))
  }

  /**
   * Passes the view found by id, obj and the optional builder block on to GlideUtils.loadImage.
   */
  fun loadImage(
    @IdRes id: Int,
    obj: Any?,
    blcok: (GlideRequestBuilder<Drawable>.() -> GlideRequestBuilder<*>)? = null
  ) {
    GlideUtils.loadImage(findView(id), obj, blcok)
  }

  fun setViewChecked(@IdRes id: Int, checked: Boolean) {
    findView<CompoundButton>(id).isChecked = checked
  }

  fun setViewVisibility(@IdRes id: Int, visibility: Int) {
    findView<View>(id).visibility = visibility
  }

  fun setTag(tag: Any?) {
    itemView.tag = tag
  }

  fun setTag(@IdRes viewId: Int, tag: Any?) {
    itemView.setTag(viewId, tag)
  }

  fun setTextFromResource(@IdRes id: Int, @StringRes textRes: Int): BaseViewHolder {
    // Resolves the string with the item view's context.
    setText(id, context.getString(textRes))
    return this
  }

  protected val context: Context
    get() = itemView.context

  fun setOnClickListener(id: Int, listener: View.OnClickListener?) {
    findView<View>(id).setOnClickListener(listener)
  }

  fun setOnClickListener(id: Int, callback: (view: View) -> Unit) {
    findView<View>(id).setOnClickListener(ViewClickListener(callback))
  }
}
