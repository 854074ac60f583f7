/*
 * Lists the sources available for a book, with name, chapter count, author, last update time and a
 * large initial. The row whose id matches currentSource() is marked selected. Tapping any other
 * row passes its source to selectedSource.
 */
package com.lanlatra.novel.reader.adapter

import android.view.View
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.sharebean.BookSource

class SourceAdapter(
  //获取当前源
  private val currentSource: () -> BookSource?,
  private val selectedSource: (BookSource) -> Unit
) : BaseListAdapter<BookSource>() {

  private val clickListener = object : View.OnClickListener {
    override fun onClick(v: View) {
      selectedSource(v.tag as BookSource)
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    val source = getItem(position)
    val name = source.name
    holder.setText2(R.id.tv_source_name, name)
    holder.setText2(R.id.tv_chapter_count, context.getString(R.string.chapter_sum_n_num, source.chapterCount))
    holder.setText2(R.id.tv_author, source.author)
    // updateTime is multiplied by 1000, so it is treated as seconds and formatted as milliseconds;
    // for example, 1700 becomes 1700000.
    holder.setText2(R.id.tv_last_update, context.getString(R.string.n_update, DateFormatUtils.formatTime(source.updateTime * 1000)))
    // The first character of the name becomes the large initial.
    holder.setText2(R.id.tv_start_big, "${name[0]}")
    holder.setViewTag(R.id.ll_container, source)
    val selected = currentSource()?.id == source.id
    holder.setViewSelected(R.id.ll_container, selected)
    // The current source gets no listener and is made non-clickable, so it cannot be picked again.
    if (selected) {
      holder.findView<View>(R.id.ll_container).isClickable = false
    } else {
      holder.setOnClickListener3(R.id.ll_container, clickListener)
    }
  }

  override fun getLayoutRes(position: Int) = R.layout.item_reader_select_source
}
