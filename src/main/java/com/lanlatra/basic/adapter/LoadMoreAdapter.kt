/*
 * Extends BaseListAdapter with one footer row after the data, held by a single LoadMoreViewHolder
 * created lazily from the attached RecyclerView. A scroll listener added on attach fires the
 * load-more listener when all of these hold: scrolling stops at the bottom, the footer is not
 * loading, and more data is expected. It first locks the footer with showLoadingLocked, so callers
 * must move the footer to showLoading, showError or showEnd before another request can fire. With
 * no data there are no rows at all, not even the footer.
 */
package com.lanlatra.basic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.R

/**
 * 具有加载更多功能的BaseListAdapter
 */
abstract class LoadMoreAdapter<D> : BaseListAdapter<D>() {

    private var loadMoreListener: ((holder: LoadMoreViewHolder) -> Unit)? = null

    /**
     * Needs the adapter attached, because it reads recyclerView.
     */
    private val loadMoreHolder by lazy { createLoadMoreViewHolder(recyclerView) }

    private val scrollListener = LoadMoreScrollListener()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder.itemViewType != LOAD_MORE_VIEW_TYPE) {
            super.onBindViewHolder(holder, position)
        } else {
            onBindLoadMore(holder as LoadMoreViewHolder, position)
        }
    }

    /**
     * Example: 10 items give 11 rows, and only position 10 has the footer type.
     */
    override fun getItemViewType(position: Int): Int {
        if (dataCount == 0) {
            return 0
        }
        return if (position == computeItemCount() - 1) {
            LOAD_MORE_VIEW_TYPE
        } else 0
    }

    override fun computeItemCount(): Int {
        return if (dataCount == 0) 0 else dataCount + 1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * Removing the last item drops the count from 2 to 0, one row more than the single removal
     * notified, so a full refresh is sent.
     */
    override fun onDataChanged() {
        if (isEmpty()) {
            //空数据时也要刷新
            notifyDataSetChanged()
        }
    }

    /**
     * 加载更多ItemView
     */
    @LayoutRes
    open fun getLoadMoreLayoutRes(): Int {
        return R.layout.layout_common_loadmore_footer
    }

    /**
     * 加载更多ViewHolder
     */
    open fun getLoadMoreViewHolder(): LoadMoreViewHolder {
        return loadMoreHolder
    }

    fun setLoadMoreListener(onLoadMoreListener: ((holder: LoadMoreViewHolder) -> Unit)?) {
        this.loadMoreListener = onLoadMoreListener
    }

    open fun onBindLoadMore(holder: LoadMoreViewHolder, position: Int) {

    }

    /**
     * Returns the same holder instance every time the footer type is requested.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == LOAD_MORE_VIEW_TYPE) {
            loadMoreHolder
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    open fun dispatchLoadMoreHolder(loadMoreViewHolder: LoadMoreViewHolder) {
        loadMoreListener?.invoke(loadMoreViewHolder)
    }

    /**
     * Inflates against the attached RecyclerView and starts the holder in the loading state.
     */
    open fun createLoadMoreViewHolder(parent: ViewGroup): LoadMoreViewHolder {
        return DefaultLoadMoreViewHolder(
            LayoutInflater.from(recyclerView.context).inflate(
                getLoadMoreLayoutRes(), recyclerView, false
            )
        ).apply { showLoading() }
    }

    private inner class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(v: RecyclerView, state: Int) {
            // Direction 1 checks whether the list can still scroll down.
            val canScrollDown = v.canScrollVertically(1)
            if (computeItemCount() > 0 && state == RecyclerView.SCROLL_STATE_IDLE && !canScrollDown
                && !loadMoreHolder.isLoading && loadMoreHolder.hasMore
            ) {
                loadMoreHolder.showLoadingLocked()
                dispatchLoadMoreHolder(loadMoreHolder)
            }
        }
    }

    companion object {

        private const val LOAD_MORE_VIEW_TYPE = 132
    }
}
