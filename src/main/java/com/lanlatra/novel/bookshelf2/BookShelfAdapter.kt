/*
 * Binds the bookshelf RecyclerView. Each position gets a layout from the display mode (list or
 * grid), from whether the entry is a folder, and from whether an ad slot takes position 0. Edit
 * mode and selectedBooks are shared by binding and clicks. A bound row stores its CheckBox or its
 * book as a view tag, and itemClickListener reads that tag back to toggle the selection or open
 * the book's detail route. Every selection change goes to onEditableSelectedListener. The adapter
 * also tracks the one open swipe row through RvSlideLayout.Callback and closes it before switching
 * edit or display mode.
 */
package com.lanlatra.novel.bookshelf2

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import com.hwangjr.rxbus.RxBus
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.advlib.AdvItem
import com.lanlatra.advlib.AdvLogo
import com.lanlatra.advlib.AdvTypeTextView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.basic.mmkv.STKeepBean
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.basic.util.removeByParent
import com.lanlatra.basic.widget.RvSlideLayout
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.sharebean.reader.BookShelfItem
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.ReadRecordRepository

/**
 * closeAdvClicklistener runs when an ad row's close view is clicked. onEditableSelectedListener is
 * handed the live selectedBooks set itself after every selection change, not a snapshot.
 */
class BookShelfAdapter(
    private val closeAdvClicklistener: BookShelfAdapter.() -> Unit,
    private val onEditableSelectedListener: BookShelfAdapter.(HashSet<CollBookBean>) -> Unit
) : BaseListAdapter<BookShelfItem>(),
    RvSlideLayout.Callback {

    /**
     * The old item is destroyed and the list refreshed only when a different instance is assigned,
     * so assigning the current banner again leaves it alive and untouched.
     */
    var advBanner: AdvItem? = null
        set(value) {
            if (field != value) {
                field?.destroy()
                field = value
                refresh()
            }
        }

    private var editMode = false

    /**
     * A non-null view replaces the banner, and clearing advBanner runs its setter, which destroys
     * the old banner and refreshes. Setting null here keeps any banner in place.
     */
    var advView: View? = null
        set(value) {
            if (field != value) {
                field = value
                if (value != null) {
                    advBanner = null
                }
                refresh()
            }
        }

    // 1: list, 2: grid
    private var displayMode: Int = 1

    /**
     * Only meaningful in edit mode. Entering edit mode through setEditing empties it.
     */
    val selectedBooks = hashSetOf<CollBookBean>()

    /**
     * The ad takes one header slot only when an ad source exists and the shelf has at least one
     * entry, so an empty shelf never shows an ad alone.
     */
    override fun getHeaderCount(): Int {
        if (advBanner == null && advView == null) {
            return 0
        }
        return if (super.computeItemCount() > 0) 1 else 0
    }

    /**
     * Adds the ad slot under the same condition as getHeaderCount. For example, 5 shelf entries
     * with advView set give 6, and 0 entries give 0.
     */
    override fun computeItemCount(): Int {
        if (advBanner == null && advView == null) {
            return super.computeItemCount()
        }
        val itemCount = super.computeItemCount()
        return if (itemCount <= 0) {
            super.computeItemCount()
        } else {
            super.computeItemCount() + 1
        }
    }

    /**
     * View types are layout resource ids, and onBindViewHolder dispatches on the same ids. At
     * position 0, advView wins over advBanner in both modes. A banner gets the grid or list ad
     * layout to match displayMode.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            advView != null && position == 0 -> R.layout.item_index_bookshelf_adv_new
            displayMode == 2 -> when {
                advBanner != null && position == 0 -> R.layout.item_index_bookshelf_grid_adv
                getItem(position).isDir() -> R.layout.item_index_bookshelf_dir_grid
                else -> R.layout.item_index_bookshelf_grid
            }

            else -> when {
                advBanner != null && position == 0 -> R.layout.item_index_bookshelf_list_adv
                getItem(position).isDir() -> R.layout.item_index_bookshelf_dir_list
                else -> R.layout.item_index_bookshelf_list
            }
        }
    }

    /**
     * Makes the base refresh callable from outside the adapter.
     */
    public override fun refresh() {
        super.refresh()
    }

    val isEditing get() = editMode

    val displayMode2 get() = displayMode

    /**
     * Swiping is blocked while editing so that swipe menus cannot open over the checkboxes.
     */
    override fun isSlideEnabled(): Boolean = !editMode

    fun clearSelectedBooks() {
        selectedBooks.clear()
        onEditableSelectedListener(selectedBooks)
        refresh()
    }

    /**
     * Only entries that are CollBookBean instances are added. Because selectedBooks is a set,
     * repeated calls add no duplicates.
     */
    fun selectAllBooks() {
        selectedBooks.addAll(getItems().filterIsInstance<CollBookBean>())
        onEditableSelectedListener(selectedBooks)
        refresh()
    }

    fun bookCount(): Int = getItems().count { it is CollBookBean }

    fun notifySelectionChanged() {
        onEditableSelectedListener(selectedBooks)
    }

    /**
     * In edit mode the clicked view's tag is the row CheckBox, and that checkbox's tag is the
     * book, both set in onBindViewHolder. Otherwise the tag is the book itself. Tags therefore
     * have to match the current mode, which is why mode changes refresh and rebind.
     */
    private val itemClickListener = View.OnClickListener {
        if (isEditing) {
            val checkbox = it.tag as CheckBox
            checkbox.toggle()
            val book = checkbox.tag as CollBookBean
            if (checkbox.isChecked) {
                selectedBooks.add(book)
            } else {
                selectedBooks.remove(book)
            }
            onEditableSelectedListener(selectedBooks)
        } else {
            val book = it.tag as CollBookBean
            ARouter.getInstance()
                .build("/reader/detail")
                .withString("book_id", book.bookId)
                .withParcelable("coll_book", book)
                .withInt("book_chapter_count", book.totalChapters)
                .navigation(it.context)
        }
    }

    /**
     * The currently open swipe row, which RvSlideLayout reads and writes through getOpenedLayout
     * and setOpenedLayout.
     */
    private var slideLayout: RvSlideLayout? = null

    override fun getOpenedLayout(): RvSlideLayout? {
        return slideLayout
    }

    override fun setOpenedLayout(layout: RvSlideLayout?) {
        slideLayout = layout
    }

    override fun onSlideReset() {
    }

    /**
     * The reference is dropped immediately, even while the close animation is still running.
     */
    fun closeSlide(anim: Boolean) {
        slideLayout?.close(anim)
        slideLayout = null
    }

    fun resetSlide() {
        closeSlide(true)
    }

    /**
     * The open slide closes before the mode flips. Entering edit mode clears the selection, which
     * also notifies the listener with an empty set and refreshes. Leaving only refreshes and keeps
     * the selection as it is.
     */
    fun setEditing(editing: Boolean) {
        if (editing != editMode) {
            resetSlide()
            editMode = editing
            if (editing) {
                clearSelectedBooks()
            } else {
                refresh()
            }
        }
    }

    /**
     * needsRefresh forces the banner row to rebind even though its container tag still holds the
     * same banner, because that row's layout changes with the mode.
     */
    fun setDisplayMode(mode: Int) {
        if (displayMode != mode) {
            resetSlide()
            displayMode = mode
            needsRefresh = true
            refresh()
        }
    }

    /**
     * Set by setDisplayMode and consumed, that is reset to false, by the next banner-row bind.
     */
    private var needsRefresh: Boolean = false
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Grid book cell for the entry's first book. Reading progress is lastReadChapter /
        // totalChapters scaled to the bar's max. For example, chapter 25 of 100 with max 100 sets
        // the bar to 25.
        if (holder.itemViewType == R.layout.item_index_bookshelf_grid) {
            val coll = (getItem(position) as BookShelfItem).book[0] as CollBookBean
            holder.setText(R.id.tv_title, coll.title)
            holder.loadImage(R.id.iv_cover, coll.cover) {
                GlideUtils.applyDefaultOptions(this, getContext())
            }
            // In edit mode the row tag is the checkbox, which carries the book. Otherwise the tag
            // is the book, matching what itemClickListener expects.
            val checkbox = holder.findView<CheckBox>(R.id.checkbox)
            if (isEditing) {
                checkbox.visibility = View.VISIBLE
                checkbox.tag = coll
                checkbox.isChecked = selectedBooks.contains(coll)
                holder.setTag(checkbox)
            } else {
                checkbox.visibility = View.GONE
                holder.setTag(coll)
            }
            val chapterIndex = coll.lastReadChapter
            if (chapterIndex != null) {
                holder.setText(R.id.tv_chapter_progress, coll.readProgress)
                val progress = chapterIndex.toFloat() / coll.totalChapters
                val pb = holder.findView<ProgressBar>(R.id.pb_prgoress)
                pb.progress = ((progress * pb.max).toInt())
            } else {
                holder.setTextFromResource(R.id.tv_chapter_progress, R.string.unread)
            }
            holder.setViewVisibility(
                R.id.iv_update,
                if (coll.isUpdate) View.VISIBLE else View.GONE
            )
            holder.setItemOnClickListener(itemClickListener)
            return
        }
        // Folder cell with four cover slots filled from the folder's first four books. getOrNull
        // gives null past the end, so a 2-book folder loads covers into slots 1 and 2 and null
        // into slots 3 and 4. Tapping opens the division route by folder title.
        if (holder.itemViewType == R.layout.item_index_bookshelf_dir_grid) {
            val group = getItem(position)
            holder.setText(R.id.tv_title, group.dirTitle)
            holder.setText(R.id.tv_chapter_progress, "共${group.book.size}本")
            val arrays: MutableList<Int> = mutableListOf()
            arrays.add(R.id.ic_cover1)
            arrays.add(R.id.ic_cover2)
            arrays.add(R.id.ic_cover3)
            arrays.add(R.id.ic_cover4)
            var size = 0
            arrays.forEach {
                val collBookBean = group.book.getOrNull(size)
                holder.loadImage(it, collBookBean?.cover)
                size += 1
            }
            holder.setItemOnClickListener {
                ARouter.getInstance()
                    .build("/index/book_division")
                    .withString("dirname", group.dirTitle)
                    .navigation(it.context)
            }
            return
        }

        // List variant of the folder cell, bound the same way as the grid one.
        if (holder.itemViewType == R.layout.item_index_bookshelf_dir_list) {
            val group = getItem(position)
            holder.setText(R.id.tv_title, group.dirTitle)
            holder.setText(R.id.tv_chapter_progress, "共${group.book.size}本")
            val arrays: MutableList<Int> = mutableListOf()
            arrays.add(R.id.ic_cover1)
            arrays.add(R.id.ic_cover2)
            arrays.add(R.id.ic_cover3)
            arrays.add(R.id.ic_cover4)
            var size = 0
            arrays.forEach {
                val collBookBean = group.book.getOrNull(size)
                holder.loadImage(it, collBookBean?.cover)
                size += 1
            }
            holder.setItemOnClickListener {
                ARouter.getInstance()
                    .build("/index/book_division")
                    .withString("dirname", group.dirTitle)
                    .navigation(it.context)
            }
            return
        }

        // List book row inside an RvSlideLayout. The swipe actions, delete and pin or unpin, save
        // through ReadRecordRepository and then close the slide without animation.
        if (holder.itemViewType == R.layout.item_index_bookshelf_list) {
            val b = (getItem(position) as BookShelfItem).book[0] as CollBookBean

            holder.setText(R.id.tv_title, b.title)

            val clickListener = View.OnClickListener {
                when (it.id) {
                    R.id.tv_delete -> {
                        ReadRecordRepository.deleteBook(b.bookId, b.sourceId)
                        closeSlide(false)
                    }
                    R.id.tv_top -> {
                        if (b.isTop) {
                            b.cancelTop()
                        } else {
                            b.markTop()
                        }
                        ReadRecordRepository.saveBook(b)
                        closeSlide(false)
                    }
                }
            }
            holder.setTextFromResource(
                R.id.tv_top, if (b.isTop) {
                    R.string.book_cancel_top
                } else {
                    R.string.book_top
                }
            )
            holder.setOnClickListener(R.id.tv_delete, clickListener)
            holder.setOnClickListener(R.id.tv_top, clickListener)

            val slideLayout = holder.findView<RvSlideLayout>(R.id.RvSlideLayout)
            slideLayout.setCallback(this@BookShelfAdapter)
            // Gives the slide layout this row's book id.
            slideLayout.setIdProvider(object : RvSlideLayout.IdProvider {
                override fun getId(): String {
                    return b.bookId
                }
            })
            val contentView = slideLayout.getContentView()
            // Pinned books mark the content view as selected.
            contentView.isSelected = b.isTop
            holder.loadImage(R.id.iv_cover, b.cover) {
                GlideUtils.applyDefaultOptions(this, getContext())
            }
            // The divider is hidden only at adapter position 0. When an ad header sits at 0, the
            // first book row therefore keeps its divider.
            holder.setViewVisibility(
                R.id.view_line,
                if (holder.adapterPosition != 0) View.VISIBLE else View.GONE
            )
            // Editing hides the last-update label and update badge, and tags the content view with
            // the checkbox for itemClickListener.
            val checkbox = holder.findView<CheckBox>(R.id.checkbox)
            if (isEditing) {
                checkbox.visibility = View.VISIBLE
                checkbox.isChecked = selectedBooks.contains(b)
                holder.setViewVisibility(R.id.tv_last_read, View.INVISIBLE)
                holder.setViewVisibility(R.id.iv_update, View.GONE)
                checkbox.tag = b
                slideLayout.getContentView().tag = checkbox
            } else {
                checkbox.visibility = View.GONE
                // updated is scaled by 1000, so it is read as seconds and formatted as
                // milliseconds. Values of 0 or less hide the label.
                if (b.updated <= 0) {
                    holder.setViewVisibility(R.id.tv_last_read, View.INVISIBLE)
                } else {
                    holder.setViewVisibility(R.id.tv_last_read, View.VISIBLE)
                    holder.setText(
                        R.id.tv_last_read,
                        "${DateFormatUtils.format(b.updated * 1000)}更新"
                    )
                }
                holder.setViewVisibility(
                    R.id.iv_update,
                    if (b.isUpdate) View.VISIBLE else View.GONE
                )
                slideLayout.getContentView().tag = b
            }
            // The stored chapter index is shown 1-based. For example, index 0 of 120 chapters
            // passes 1 and 120 to the format string.
            if (b.lastReadChapter != null) {
                val chapterProgress =
                    getContext().getString(R.string.index_chapter_progress, b.lastReadChapter!!.toInt() + 1, b.totalChapters)
                holder.setText(R.id.tv_chapter_progress, chapterProgress)
            } else {
                holder.setTextFromResource(R.id.tv_chapter_progress, R.string.unread)
            }
            if (b.lastChapter.isNullOrBlank()) {
                holder.setViewVisibility(R.id.tv_update, View.GONE)
            } else {
                holder.setViewVisibility(R.id.tv_update, View.VISIBLE)

                holder.setText(
                    R.id.tv_update,
                    getContext().getString(R.string.serialize_to, b.lastChapter)
                )
            }
            // The click goes on the slide layout's content view, the same view whose tag was set
            // above.
            slideLayout.getContentView().setOnClickListener(itemClickListener)
            return
        }

        // Hosts the external ad view. In grid mode both margins become -6dp, otherwise 0. These
        // margins are set before the tag check, so a display-mode change still updates them.
        if (holder.itemViewType == R.layout.item_index_bookshelf_adv_new) {
            if (advView != null) {
                val container = holder.findView<ViewGroup>(R.id.cl_container)
                (container.layoutParams as ViewGroup.MarginLayoutParams).let {
                    val value = if (displayMode == 2) {
                        -ColorUtils2.dp2px(getContext(), 6f)
                    } else {
                        0
                    }
                    it.leftMargin = value
                    it.rightMargin = value
                }

                // The container tag remembers which view is attached, so rebinding with the same
                // advView skips detaching and re-adding it.
                if (advView == container.tag) {
                    return
                }
                container.tag = advView

                // The view is detached from any previous parent before it is added, because a view
                // can have only one parent.
                val hasAdv = advView?.also {
                    it.removeByParent()
                    container.removeAllViews()
                    container.addView(it)
                }
                if (hasAdv != null) {
                    val banner = STKeepBean.loadConfig()
                    // After the view is attached, the loaded config is applied to the container
                    // with the current reading mode. Its callback posts "UPDATE_REFRESH" on RxBus.
                    banner?.lineTo(
                        container,
                        getReadingMode(),
                        2
                    ) {
                        RxBus.get().post("UPDATE_REFRESH", "")
                    }
                }
            }
            return
        }
        // Banner ad row for either display mode. It depends on getItemViewType choosing these
        // layouts only when advBanner is non-null.
        if (holder.itemViewType == R.layout.item_index_bookshelf_grid_adv ||
            holder.itemViewType == R.layout.item_index_bookshelf_list_adv
        ) {
            val book = advBanner!!
            val container = holder.findView<ViewGroup>(R.id.cl_container)
            // Rebinding is skipped when the same banner is already shown and setDisplayMode has
            // not forced a refresh.
            if (!needsRefresh && container.tag == book) {
                return
            }
            needsRefresh = false
            container.tag = book
            holder.setText(R.id.tv_title, book.title)
            holder.setText(R.id.tv_intro, book.desc)
            val logo = holder.findView<AdvLogo>(R.id.iv_logo)
            logo.type = book.type
            // Only the list ad layout's close view takes the ad type.
            if (holder.itemViewType == R.layout.item_index_bookshelf_list_adv) {
                val close = holder.findView<AdvTypeTextView>(R.id.view_close)
                close.type = book.type
            }
            // For type 3 the container's click listener is cleared.
            if (book.type == 3) {
                container.setOnClickListener(null)
            }
            holder.loadImage(R.id.iv_cover, book.imageUrl) {
                GlideUtils.applyDefaultOptions(this, getContext())
            }

            // The close view calls back with this adapter as receiver, so the handler can act on
            // the adapter directly.
            holder.setOnClickListener(R.id.view_close, object : View.OnClickListener {
                override fun onClick(v: View) {
                    closeAdvClicklistener(this@BookShelfAdapter)
                }
            })
            return
        }
    }

    /**
     * Reads the cached ReadingPref mode and falls back to 1 when none is cached.
     */
    private fun getReadingMode(): Int {
        return GlobalCache.getInstance()[ReadingPref::class.java]?.mode ?: 1
    }
}
