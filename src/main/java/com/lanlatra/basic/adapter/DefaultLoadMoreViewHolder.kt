/*
 * Shows one of three footer states (loading, end or error) by toggling three child layouts. It
 * also updates the isLoading and hasMore flags that LoadMoreAdapter's scroll listener reads. The
 * three views are looked up on first use.
 */
package com.lanlatra.basic.adapter

import android.view.View
import android.widget.TextView
import com.lanlatra.basic.R

/**
 * 默认的加载更多ViewHolder
 * 需要一个id: ll_loading 作为包含加载的layout
 * 需要一个id: ll_end 作为包含结束的layout
 * 需要一个id: tv_error 作为点击加载的layout（点击重新加载）
 * @param itemView [R.layout.layout_common_loadmore_footer]
 */
open class DefaultLoadMoreViewHolder(itemView: View) : LoadMoreViewHolder(itemView) {

  private val endLayout by lazy {
    findView<View>(R.id.ll_end)
  }

  private val errorText by lazy {
    findView<TextView>(R.id.tv_error)
  }

  private val loadingLayout by lazy {
    findView<View>(R.id.ll_loading)
  }

  /**
   * 没有更多数据时是否显示结束布局
   */
  var endVisible: Boolean = false

  /**
   * Leaves isLoading false, so the next stop at the bottom may request another load.
   */
  override fun showLoading() {
    endLayout.visibility = View.GONE
    errorText.visibility = View.GONE
    loadingLayout.visibility = View.VISIBLE
    isLoading = false
  }

  /**
   * Clearing hasMore stops further load callbacks until reset.
   */
  override fun showEnd() {
    if (endVisible) {
      endLayout.visibility = View.VISIBLE
    } else {
      endLayout.visibility = View.GONE
    }
    loadingLayout.visibility = View.GONE
    errorText.visibility = View.GONE
    hasMore = false
    footerView?.isEnabled = true
  }

  override fun showError() {
    endLayout.visibility = View.GONE
    errorText.visibility = View.VISIBLE
    // INVISIBLE keeps the loading layout's space while the error text shows.
    loadingLayout.visibility = View.INVISIBLE
    isLoading = false
  }

  /**
   * Setting isLoading blocks repeated callbacks until another state is shown.
   */
  override fun showLoadingLocked() {
    endLayout.visibility = View.GONE
    errorText.visibility = View.GONE
    loadingLayout.visibility = View.VISIBLE
    isLoading = true
  }
}
