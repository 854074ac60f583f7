/*
 * Item-bind callback that reads the NovelGridBinder from the shared reference on each call and
 * binds the novel as a grid cell.
 */
package com.lanlatra.novel.bookshelf2

import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.novel.sharebean.SimpleNovelBean
import java.util.concurrent.atomic.AtomicReference

internal class NovelItemBindLambda(private val gridBinder: AtomicReference<NovelGridBinder?>) :
    (ItemViewHolder, SimpleNovelBean, Int) -> Unit {
    override fun invoke(holder: ItemViewHolder, item: SimpleNovelBean, position: Int) {
        gridBinder.get()!!.bindNovelGridItem(holder, item)
    }
}
