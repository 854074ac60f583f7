/*
 * Lists book chapters and greys out any chapter that ReadRecordRepository reports as unavailable.
 * It also highlights the row at selectedIndex. Each row's position is stored as its tag, so one
 * shared listener can pass it to skipToChapter. When showAll is set, binding goes through the base
 * class's onBindViewHolder and delayMillis reports 50 instead of 0; otherwise onBind runs
 * directly. A skin change rebinds every row.
 */
package com.lanlatra.novel.reader.adapter

import android.view.View
import android.widget.TextView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.skin.SkinListener
import com.lanlatra.repository.ReadRecordRepository

/**
 * 目录列表适配器
 */
class CatalogAdapter(
  private val skipToChapter: CatalogAdapter.(Int) -> Unit,
) : BaseListAdapter<BookChapterBean>(), SkinListener {

  //是否显示所有
  private var showAll = false

  /**
   * -1 matches no position, so no chapter is highlighted until an index is set.
   */
  private var selectedIndex: Int = -1

  /**
   * 章节点击
   */
  private val clickListener = object : View.OnClickListener {
    override fun onClick(view: View) {
      val index = view.tag as Int
      skipToChapter(this@CatalogAdapter, index)
    }
  }

  override fun getLayoutRes(position: Int) = R.layout.item_reader_catelog_chapter

  override fun onSkinChanged(skin: String) {
    notifyDataSetChanged()
  }

  override fun onBind(holder: BaseViewHolder, position: Int) {
    val bookChapterBean = getItem(position)
    holder.setViewVisibility(R.id.viewline, if (position == 0) View.GONE else View.VISIBLE)
    holder.setText(R.id.tv_chapter_name, bookChapterBean.title)

    // This one availability check drives both the enabled state of the chapter name and whether
    // iv_selected is shown.
    val paid = ReadRecordRepository.isChapterAvailable(bookChapterBean)
    holder.setViewEnabled(R.id.tv_chapter_name, paid)
    holder.setViewVisibility(R.id.iv_selected, if (paid) View.VISIBLE else View.GONE)
    val tvChapterName = holder.findView<TextView>(R.id.tv_chapter_name)
    tvChapterName.isSelected = selectedIndex == position

    //viewholder绑定的数据
    holder.setTag(position)
    holder.setItemOnClickListener(clickListener)
  }

  fun setShowAll(showAll: Boolean) {
    this.showAll = showAll
  }

  /**
   * This only stores the index; the list must be refreshed before the highlight moves.
   */
  fun setSelectedIndex(selectedIndex: Int) {
    this.selectedIndex = selectedIndex
  }

  override val delayMillis: Long
    get() {
      if (showAll) {
        return 50L
      }
      return 0L
    }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    if (showAll) {
      super.onBindViewHolder(holder, position)
    } else {
      onBind(holder, position)
    }
  }
}
