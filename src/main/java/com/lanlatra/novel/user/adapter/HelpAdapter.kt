/*
 * Shows help questions grouped under headers, where tapping a question either opens its detail or
 * animates its answer open or closed. setGroups flattens the groups into one list of HelpGroup
 * headers, each followed by its HelpItem children. Each HelpItem keeps its own expansion status,
 * measured height, animator and bound views; onBindViewHolder refreshes them and the animations
 * read and write them. While an animation runs the item sits in status 1 and vertical scrolling of
 * the attached list is off.
 */
package com.lanlatra.novel.user.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.layoutHeightProperty
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.novel.modules.user.bean.HelpGroup
import com.lanlatra.novel.modules.user.bean.HelpItem
import com.lanlatra.novel.modules.user.widget.HelpContentTextView
import com.lanlatra.novel.modules_user.R

// expansionStatus: 0 折叠, 1 动画中, 2 展开
class HelpAdapter(
        showDetailListener: (data: HelpItem) -> Unit
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Set on attach and cleared on detach, so the animations can toggle scrolling.
     */
    private var recyclerView: RecyclerView? = null
    private var items: List<Any>? = null

    /**
     * Cancel comes first because cancelling a running animator also runs its end callback, which
     * writes a status; the fields reset afterwards leave every item folded, with its height to be
     * measured again.
     */
    fun resetItemStates() {
        items?.forEach { item ->
            if (item is HelpItem) {
                item.animator?.cancel()
                item.animator = null
                item.expansionStatus = 0
                item.foldHeight = -1
                item.foldView = null
                item.arrowView = null
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val item = items?.get(position)) {
            is HelpGroup -> {
                holder.setText(R.id.tv_title, item.title)
            }
            is HelpItem -> {
                holder.setText(R.id.tv_title, item.title)

                // Both animating (1) and expanded (2) show the content, so a row rebound
                // mid-animation appears open whichever way it was moving.
                val expansionStatus = item.expansionStatus
                val isExpansion = expansionStatus == 2
                        || expansionStatus == 1

                (holder.findView(R.id.tv_content) as HelpContentTextView).apply {
                    this.setExpansion(isExpansion)
                    // The bound views are stored on the item so the click listener and the
                    // animations can drive them later.
                    item.foldView = this
                    this.visibility = if (isExpansion) View.VISIBLE else View.GONE
                    setText(item.content)
                }
                item.arrowView = holder.findView(R.id.spv_arrow)
                if (item.isLink) {
                    item.arrowView.visibility = View.GONE
                    holder.setViewVisibility(R.id.iv_link, View.VISIBLE)
                } else {
                    item.arrowView.run {
                        visibility = View.VISIBLE
                        rotation = if (isExpansion) 180.0f else 0.0f
                    }
                    holder.setViewVisibility(R.id.iv_link, View.GONE)
                }
                holder.setViewTag(R.id.ll_title, item)
                holder.setOnClickListener(R.id.ll_title, itemClickListener)
                // The divider is hidden under the last child of each group, as flagged by
                // setGroups.
                holder.setViewVisibility(R.id.view_line, if (item.last) View.GONE else View.VISIBLE)
            }
        }
    }

    private var itemClickListener = View.OnClickListener { view ->
        val item = view.tag as HelpItem
        if (item.isLink) {
            showDetailListener(item)
        } else {
            // Status 1 has no branch, so taps during an animation are dropped.
            when (item.expansionStatus) {
                0 -> {
                    item.foldView.visibility = View.VISIBLE
                    // A height of -1 means not yet measured; the measuring is posted so it runs
                    // after the just-shown content has had a chance to be laid out.
                    if (item.foldHeight == -1) {
                        item.foldView.post(object : Runnable {
                            override fun run() {
                                item.foldHeight = item.foldView.getContentHeight()
                                animateExpand(item)
                            }
                        })
                    } else {
                        animateExpand(item)
                    }
                }
                2 -> {
                    item.foldView.visibility = View.VISIBLE
                    animateCollapse(item)
                }
            }
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type, which onCreateViewHolder inflates
        // directly.
        return when (items?.get(position)) {
            is HelpGroup -> R.layout.item_help_group
            else -> R.layout.item_help_child
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * 展开动画
     */
    private fun animateExpand(item: HelpItem) {
        // Scrolling stays off until onAnimationEnd; the arrow turns from 0 to 180 degrees while
        // the content height grows from 0 to foldHeight.
        setRecyclerScrollEnabled(false)
        item.expansionStatus = 1
        item.foldView.setExpansion(true)

        val arrowAnimator = ObjectAnimator
                .ofFloat(item.arrowView, View.ROTATION, 0.0f, 180.0f)
                .apply { start() }

        ObjectAnimator.ofInt(item.foldView, layoutHeightProperty, 0, item.foldHeight)
                .apply {
                    item.animator = this
                    // Cancelling also triggers onAnimationEnd, so a cancelled expansion still ends
                    // in status 2 with scrolling restored unless the caller then overwrites the
                    // state, as resetItemStates does.
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationCancel(animation: Animator) {
                            arrowAnimator.cancel()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            item.animator = null
                            item.expansionStatus = 2
                            setRecyclerScrollEnabled(true)
                        }
                    })
                    start()
                }
    }

    /**
     * 折叠动画
     */
    private fun animateCollapse(item: HelpItem) {
        setRecyclerScrollEnabled(false)
        item.expansionStatus = 1
        item.foldView.setExpansion(false)

        // Mirrors animateExpand: the arrow turns from 180 to 0 degrees and the height shrinks from
        // foldHeight to 0, after which the content is hidden and the status returns to 0.
        val arrowAnimator = ObjectAnimator
                .ofFloat(item.arrowView, View.ROTATION, 180.0f, 0.0f)
                .apply { start() }

        ObjectAnimator.ofInt(item.foldView, layoutHeightProperty, item.foldHeight, 0)
                .apply {
                    item.animator = this
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationCancel(animation: Animator) {
                            arrowAnimator.cancel()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            item.foldView.visibility = View.GONE
                            item.expansionStatus = 0
                            item.animator = null
                            setRecyclerScrollEnabled(true)
                        }
                    })

                    start()
                }
    }

    private fun setRecyclerScrollEnabled(enabled: Boolean) {
        // Only a BaseRecyclerView supports the toggle; with any other list, or none attached, this
        // does nothing.
        val baseRecyclerView = recyclerView as? BaseRecyclerView
        baseRecyclerView?.setScrollVerticallyEnabled(enabled)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    fun setGroups(list: List<HelpGroup>?) {
        // A null list clears the adapter. Groups with null or empty children are left out, and
        // each kept group's last child is flagged last; groups of 2, 0 and 1 children give header,
        // child, child, header, child.
        items = if (list == null) null else {
            val net = arrayListOf<Any>()
            list.forEach {
                val children = it.items
                if (!children.isNullOrEmpty()) {
                    net.add(it)
                    it.items
                            .last()
                            .run { this.last = true }
                    net.addAll(it.items)
                }
            }
            net
        }
        notifyDataSetChanged()
    }
}
