/*
 * Base RecyclerView holder that inflates its layout into the parent without attaching it. It gives
 * subclasses empty onBind and onRecycle hooks, and looks up views under the item view through the
 * ViewFinder contract.
 */
package com.lanlatra.basic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.util.ViewFinder

open class SimpleViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)), ViewFinder {

    protected val context: Context
        get() = itemView.context


    open fun onBind(position: Int) {}

    open fun onRecycle(position: Int) {}

    override fun <T : View> findView(id: Int): T {
        return itemView.findViewById(id)
    }
}
