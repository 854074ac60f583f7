/*
 * Base class for load-more footers. It holds hasMore and isLoading, which subclasses change from
 * their show methods, and keeps footerView disabled while loading.
 */
package com.lanlatra.basic.adapter

import android.view.View

/**
 * 加载更多的ViewHolder
 */
abstract class LoadMoreViewHolder(itemView: View) : BaseViewHolder(itemView) {

  var footerView: View? = null

  /**
   * 是否有更多数据可加载，如果没有更多数据，则不会加载更多回调
   */
  var hasMore: Boolean = true
    protected set

  /**
   * 是否正在加载更多
   */
  var isLoading: Boolean = false
    /**
     * Mirrors the flag onto footerView: disabled while loading, enabled otherwise.
     */
    protected set(value) {
      field = value
      footerView?.isEnabled = !value
    }

  /**
   * 显示加载中
   */
  abstract fun showLoading()

  /**
   * 显示结束
   */
  abstract fun showEnd()

  /**
   * 显示出错
   */
  abstract fun showError()

  /**
   * 显示正在加载中，如果正在加载中则不会加载更多回调
   */
  abstract fun showLoadingLocked()

  /**
   * 重置
   */
  open fun reset() {
    // Restores both flags before showLoading, so loads can be requested again.
    hasMore = true
    isLoading = false
    footerView?.isEnabled = true
    showLoading()
  }
}
