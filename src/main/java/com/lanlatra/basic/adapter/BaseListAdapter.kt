/*
 * Holds a mutable item list for a RecyclerView adapter. It turns data indexes into adapter
 * positions by adding getHeaderCount, and sends the matching insert, remove or full-refresh
 * notification for each change. The row count is the data size, or emptyCount placeholder rows
 * when there is no data; those rows are bound through onBindEmpty instead of onBindItem. Context
 * and the RecyclerView are captured on attach, and onCreateViewHolder inflates the layout id that
 * getLayoutRes returns for the view type. When delayMillis is positive, binding goes to a
 * DelayedBindScheduler, which later calls onBind with the holder's current position.
 */
package com.lanlatra.basic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.util.ListUtils

/**
 * 基础列表式Adapter
 */
abstract class BaseListAdapter<D> : RecyclerView.Adapter<BaseViewHolder>(),
  DelayedBindScheduler.BindCallback<BaseViewHolder> {

  /**
   * Null until the first getItems or setItems call; clearItems sets it back to null.
   */
  private var items: MutableList<D>? = null
  private var schedulerInstance: DelayedBindScheduler<BaseViewHolder>? = null
  private var context: Context? = null
  private var attachedRecyclerView: RecyclerView? = null

  /**
   * 延迟绑定时间
   */
  protected open val delayMillis: Long = 0

  /**
   * Built once, on first access, with the delayMillis and RecyclerView of that moment. It
   * therefore needs the adapter attached, and later changes to delayMillis are not seen.
   */
  protected val scheduler: DelayedBindScheduler<BaseViewHolder>
    get() {
      if (schedulerInstance == null) {
        schedulerInstance = DelayedBindScheduler(delayMillis, recyclerView, this)
      }
      return schedulerInstance!!
    }

  /**
   * Throws until the adapter has been attached or has created a holder.
   */
  protected fun getContext(): Context = context!!

  /**
   * Takes an adapter position; with one header, position 3 maps to data index 2.
   */
  fun getItem(index: Int) = getItems()[index - getHeaderCount()]

  protected val recyclerView: RecyclerView
    get() = attachedRecyclerView!!

  final override fun getItemCount(): Int = computeItemCount()

  open fun getHeaderCount(): Int = 0

  @CallSuper
  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    if (context == null) {
      context = recyclerView.context
    }
    attachedRecyclerView = recyclerView
  }

  @CallSuper
  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    attachedRecyclerView = null
  }

  /**
   * With a delay, the bind is deferred, and onBind makes the same empty-or-item choice later.
   */
  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    //设置了延迟时间时交给scheduler延迟绑定
    if (delayMillis > 0L) {
      scheduler.schedule(holder)
    } else if (dataCount == 0) {
      onBindEmpty(holder, position)
    } else {
      onBindItem(holder, position, getItem(position))
    }
  }

  override fun onBind(holder: BaseViewHolder, position: Int) {
    if (dataCount != 0) {
      onBindItem(holder, position, getItem(position))
    } else {
      onBindEmpty(holder, position)
    }
  }

  /**
   * 当前position对应的数据，头部也可计算在内
   */
  protected open fun onBindItem(holder: BaseViewHolder, position: Int, item: D) {}

  protected open fun onBindEmpty(holder: BaseViewHolder, position: Int) {}

  /**
   * The default getLayoutRes returns the view type, and the default view type is 0. So this throws
   * unless one of the two is overridden to give a layout id.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    val layoutId = getLayoutRes(viewType)
    if (layoutId == 0) {
      throw RuntimeException("请重写onCreateViewHolder或getLayoutRes方法")
    }
    if (context == null) {
      context = parent.context
    }
    return BaseViewHolder(
      LayoutInflater.from(getContext()).inflate(layoutId, parent, false)
    )
  }

  protected open fun getLayoutRes(viewType: Int): Int = viewType

  protected open val emptyCount: Int = 0

  /**
   * Example: no data with emptyCount 2 gives two rows bound by onBindEmpty; five items give five
   * rows.
   */
  protected open fun computeItemCount(): Int {
    val dataCount = dataCount
    //无数据时返回空视图的数量
    return if (dataCount == 0) emptyCount else dataCount
  }

  open val dataCount: Int
    get() = items?.size ?: 0

  fun getItems(): MutableList<D> {
    if (items == null) {
      items = ArrayList()
    }
    return items!!
  }

  fun isEmpty(): Boolean {
    return (items?.size ?: 0) == 0
  }

  protected open fun onDataChanged() {

  }

  open fun refresh() {
    notifyDataSetChanged()
  }

  open fun addItems(items: Collection<out D>) {
    val list = getItems()
    val oldSize = list.size
    list.addAll(items)
    // Example: with 5 items and one header, adding 2 notifies an insert of 2 rows starting at
    // position 6.
    notifyItemRangeInserted(oldSize + getHeaderCount(), items.size)
    onDataChanged()
  }

  open fun addItem(item: D) {
    val items = this.getItems()
    if (items.add(item)) {
      notifyItemInserted(items.indexOf(item) + getHeaderCount())
      onDataChanged()
    }
  }

  fun normalizeItems() {
    if (items != null) {
      items = ListUtils.normalize(items!!)
      refresh()
    }
  }

  /**
   * Reuses the existing list instance when there is one, so a list earlier returned by getItems
   * sees the new contents.
   */
  fun setItems(collection: Collection<out D>) {
    if (items != null) {
      items!!.clear()
      items!!.addAll(collection)
    } else {
      items = ArrayList(collection)
    }
    refresh()
  }

  open fun removeItem(item: D): Boolean {
    val items = this.getItems()
    // The index is taken before removal, because afterwards the item can no longer be found.
    val pos = items.indexOf(item)
    return if (items.remove(item)) {
      notifyItemRemoved(pos + getHeaderCount())
      onDataChanged()
      true
    } else {
      false
    }
  }

  /**
   * The argument is a data index; the header count is added only for the notification.
   */
  open fun removeItemAt(position: Int): D {
    val remove = this.getItems().removeAt(position)
    notifyItemRemoved(position + getHeaderCount())
    onDataChanged()
    return remove
  }

  open fun clearItems() {
    // The next getItems call creates a fresh empty list.
    items = null
    refresh()
  }
}
