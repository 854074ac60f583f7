/*
 * Defers ViewHolder binding. Each scheduled holder gets one Runnable posted on the RecyclerView,
 * and when it runs, the callback receives the holder's position at that moment.
 */
package com.lanlatra.basic.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * 延迟绑定逻辑
 */
open class DelayedBindScheduler<VH : RecyclerView.ViewHolder>(
    private val delayMillis: Long,
    private val recyclerView: RecyclerView,
    private val callback: BindCallback<VH>?) {

    /**
     * Holders whose task has been posted but has not run yet; the map is created on the first
     * schedule.
     */
    private var pending: MutableMap<VH, BindTask>? = null

    fun schedule(vH: VH) {
        val alreadySchedule =
            pending?.let {
                it.containsKey(vH)
            } ?: let {
                pending = HashMap()
                false
            }
        // A holder that is already pending is not posted again, so three binds within the delay
        // lead to one callback.
        if (!alreadySchedule) {
            val task = BindTask(vH)
            pending!![vH] = task
            recyclerView.postDelayed(task, delayMillis)
        }
    }

    protected open fun dispatchBind(vH: VH, position: Int) {
        callback?.onBind(vH, position)
    }

    private inner class BindTask(private val viewHolder: VH) : Runnable {
        override fun run() {
            val adapterPosition = viewHolder.adapterPosition
            // Skips holders that no longer have a position, but still removes the pending entry so
            // that later schedules post again.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                dispatchBind(viewHolder, adapterPosition)
            }
            pending?.remove(viewHolder)
        }
    }

    interface BindCallback<VH: RecyclerView.ViewHolder> {
        fun onBind(vH: VH, position: Int)
    }
}
