/*
 * Binds bookmarks into rows that show title, content and formatted time. Each row container and
 * its delete button carry the bookmark as a view tag, so two shared click listeners can read it
 * back and call the navigation or delete callback.
 */
package com.lanlatra.novel.reader.adapter

import android.view.View
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.sharebean.Bookmark

/**
 * 书签列表适配器
 */
class BookmarkAdapter(
  navigationBookmark: (Bookmark) -> Unit,
  deleteListener: BookmarkAdapter.(Bookmark) -> Unit,
) : BaseListAdapter<Bookmark>() {

  /**
   * One listener instance serves every row; the tag on the clicked view decides which bookmark it
   * acts on.
   */
  private val rowClickListener = BookmarkClickListener(navigationBookmark)

  private val deleteClickListener = object : View.OnClickListener {
    override fun onClick(v: View) {
      val bookmark = v.tag as Bookmark
      // The delete callback runs with this adapter as receiver, so the caller can change the
      // adapter's list directly.
      deleteListener(this@BookmarkAdapter, bookmark)
    }
  }

  override fun getLayoutRes(position: Int) = R.layout.item_reader_bookmark

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    // The divider is hidden above the first row only.
    holder.setViewVisibility(R.id.viewline, if (position == 0) View.GONE else View.VISIBLE)
    val bookmark = getItem(position)
    holder.setText(R.id.tv_chapter_name, bookmark.title)
    holder.setText(R.id.tv_detail, bookmark.content)
    holder.setText(R.id.tv_time, DateFormatUtils.format(bookmark.time))
    holder.setViewTag(R.id.ib_delete, bookmark)
    holder.setOnClickListener(R.id.ib_delete, deleteClickListener)
    holder.setViewTag(R.id.rl_container, bookmark)
    holder.setOnClickListener(R.id.rl_container, rowClickListener)
  }

  private class BookmarkClickListener(
    private val navigationBookmark: (Bookmark) -> Unit
  ) : View.OnClickListener {

    override fun onClick(v: View) {
      val bookmark = v.tag as Bookmark
      navigationBookmark(bookmark)
    }
  }
}
