package com.lanlatra.basic.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 把第 [position] 项滚到列表中间，再往上偏移 [offset]
 */
fun RecyclerView.recyclerScrollCenter(position: Int, offset: Int) {
    val layoutManager = layoutManager as? LinearLayoutManager ?: return scrollToPosition(position)
    val itemHeight = layoutManager.findViewByPosition(position)?.height ?: 0
    layoutManager.scrollToPositionWithOffset(position, (height - itemHeight) / 2 - offset)
}
