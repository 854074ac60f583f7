/*
 * Binds feedback tags as a single-choice list. Each tag view carries its FeedbackTag as view tag,
 * which the shared click listener reads to update selectedTag and redraw every row.
 */
package com.lanlatra.novel.user.adapter

import android.view.View
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.novel.modules.user.bean.FeedbackTag
import com.lanlatra.novel.modules_user.R

class FeedbackTagAdapter : BaseListAdapter<FeedbackTag>() {

    var selectedTag: FeedbackTag? = null

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        holder.setText(R.id.tv_tag, item.name)
        holder.setViewSelected(R.id.tv_tag, selectedTag == item)
        holder.setViewTag(R.id.tv_tag, item)
        holder.setOnClickListener(R.id.tv_tag, tagClickListener)
    }

    private val tagClickListener = View.OnClickListener {
        val tag = it.tag as FeedbackTag
        // Tapping the tag that is already selected does nothing, so a selection cannot be cleared
        // by tapping.
        if (selectedTag != tag) {
            selectedTag = tag
            notifyDataSetChanged()
        }
    }

    override fun getLayoutRes(position: Int): Int = R.layout.item_feedback_tag

}
