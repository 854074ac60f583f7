/*
 * Lists messages with a multi-select mode for bulk actions. selectedItems holds the checked
 * messages, and selectionListener is invoked after each change made by taps, selectAll,
 * clearSelection, removeItems, markAsRead or entering the mode. Each row's tag tells the shared
 * click listener what to do: in selection mode it is the row's CheckBox, whose own tag is the
 * message, otherwise it is the message itself, which goes to onItemClickListener.
 */
package com.lanlatra.novel.user.adapter

import android.view.View
import android.widget.CheckBox
import androidx.annotation.DrawableRes
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.novel.modules.user.bean.MessageListBean
import com.lanlatra.novel.modules_user.R

class MessageListAdapter(onItemClickListener: (item: MessageListBean) -> Unit) : LoadMoreAdapter<MessageListBean>() {

    var inSelectionMode = false
        private set
    val selectedItems = HashSet<MessageListBean>()
    var selectionListener: (() -> Unit)? = null

    /**
     * 移除指定的消息
     */
    fun removeItems(ids: Array<MessageListBean>) {
        // Messages are removed by equality, and the whole selection is cleared rather than only
        // the removed entries.
        getItems().removeAll(ids.toSet())
        selectedItems.clear()
        selectionListener?.invoke()
        notifyDataSetChanged()
    }

    /**
     * 标记为已读
     */
    fun markAsRead(ids: Array<MessageListBean>) {
        ids.forEach {
            it.readStatus = 1
        }
        selectedItems.clear()
        selectionListener?.invoke()
        notifyDataSetChanged()
    }

    fun selectAll() {
        selectedItems.addAll(getItems())
        selectionListener?.invoke()
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedItems.clear()
        selectionListener?.invoke()
        notifyDataSetChanged()
    }

    fun setSelectionMode(enabled: Boolean) {
        if (inSelectionMode != enabled) {
            inSelectionMode = enabled
            if (inSelectionMode) {
                // Only entering the mode clears the selection; leaving it keeps selectedItems but
                // hides the check boxes.
                selectedItems.clear()
                selectionListener?.invoke()
            }
            notifyDataSetChanged()
        }
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int, item: MessageListBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_time, DateFormatUtils.format(item.time * 1000L))
        holder.setViewVisibility(R.id.view_redpoint, if (item.readStatus == 1) View.GONE else View.VISIBLE)

        @DrawableRes
        var iconRes = R.drawable.ic_notify_msg_system
        // Types without a case keep the system icon; type 4 shows the withdrawal icon and type 11
        // the system one.
        when (item.type) {
            1, 2, 0, 7 -> iconRes = R.drawable.ic_notify_msg_system
            3, 4, 5 -> iconRes = R.drawable.ic_notify_msg_withdrawal
            6, 9, 10 ->
                iconRes = R.drawable.ic_notify_msg_normal

            8 -> iconRes = R.drawable.ic_notify_msg_findbook
        }
        holder.setImageResource(R.id.iv_icon, iconRes)

        val checkView = (holder.findView(R.id.cb_check) as CheckBox)
            .apply {
                // Disabled so the box does not take taps itself; the row click toggles it instead.
                isEnabled = false
                visibility = if (inSelectionMode) View.VISIBLE else View.GONE
            }
        if (inSelectionMode) {
            checkView.tag = item
            checkView.isChecked = selectedItems.contains(item)
            holder.setTag(checkView)
        } else {
            holder.setTag(item)
        }
        holder.setItemOnClickListener(itemClickListener)
    }

    private var itemClickListener = View.OnClickListener {
        if (inSelectionMode) {
            val checkBox = it.tag as CheckBox
            // The box is toggled first, and its new checked state decides whether the message is
            // added to or removed from the selection.
            checkBox.toggle()
            val item = checkBox.tag as MessageListBean
            if (checkBox.isChecked) {
                selectedItems.add(item)
            } else {
                selectedItems.remove(item)
            }
            selectionListener?.invoke()
        } else {
            onItemClickListener(it.tag as MessageListBean)
        }
    }

    override fun getLayoutRes(position: Int): Int = R.layout.item_new_notify_msg
}
