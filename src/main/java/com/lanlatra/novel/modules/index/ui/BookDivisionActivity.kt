/*
 * Shows the books of one bookshelf group and lets the user file books into groups or edit this
 * one. The intent carries the group name and the ids of books picked elsewhere; tapping a group
 * row adds those ids to it, and a create row opens a naming dialog. The more menu renames the
 * group or empties it, and edit mode swaps in a bottom panel whose buttons read the adapter's
 * selected set. Every path that leaves the screen goes through finish, which syncs the shelf and
 * posts a refresh event.
 */
package com.lanlatra.novel.modules.index.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.view.bindView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.util.ViewFinder
import com.hwangjr.rxbus.RxBus
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.basic.util.locationInScreen
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.ext.setVisible
import com.lanlatra.novel.modules.index.ui.dialog.BottomMenuDialog
import com.lanlatra.novel.modules.index.ui.dialog.ContentDialogs
import com.lanlatra.novel.modules.index.ui.dialog.NameDialogHelper
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.reader.BookshelfDirMapInner
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar
import com.lanlatra.repository.ReadRecordRepository

class BookDivisionActivity : BaseActivity(),View.OnClickListener{

   private  val titleBar: DefaultTitleBar by bindView(R.id.toolbar)
   private  val bookshelfRecycler: RecyclerView by bindView(R.id.bookshelf_div)
    private val menuRightView: View by bindView(R.id.menu_right)
    private  val moreIcon: View by bindView(R.id.iv_more)
    private val cancelView: View by bindView(R.id.tv_cancel)
    private val bottomNavCard: CardView by bindView(R.id.cv_bottom_nav)
    /**
     * Null when the extra is absent; orEmpty then joins to an empty id string, and ids "a" and "b"
     * join to "a,b".
     */
    private val mIds by lazy { intent.getStringArrayListExtra("selectedbookid") }
    var mTitle: String? = null

    /**
     * Built with the activity, so the callbacks reach onItemClick and onSelectionChanged before
     * onCreate runs.
     */
    private val divisionAdapter: BookDivisionAdapter =
        BookDivisionAdapter({ onItemClick(it) }, { onSelectionChanged(it) })

    /**
     * Lazy, so the panel's views and listeners are first set up by the setEditMode call at the end
     * of onCreate.
     */
    private val bottomEditPanel by lazy { BottomEditPanel(this) }

    /**
     * Runs on every exit here, including after inserting into a group, after the group is emptied
     * and on the create dialog's cancel, so the shelf is synced and listeners are told to reload
     * groups each time.
     */
    override fun finish() {
        ReadRecordRepository.syncBookshelf(true)
        RxBus.get()
            .post("UPDATE_BOOK_SHELF_GROUP", "")
        super.finish()
    }

    fun getAdapter(): BookDivisionAdapter {
        return divisionAdapter
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_more->{
                // The menu opens 2dp below the more icon's bottom edge. Choice 1 renames and
                // choice 2 removes books; the last callback switches edit mode.
                val dialog = BottomMenuDialog(
                    context,
                    v.locationInScreen().bottom + ColorUtils2.dp2px(context, 2f),
                    {
                        when(it){
                            1->{
                                showRenameDialog()
                            }
                            2->{
                                // Passes every book item in the adapter, not only checked ones, so
                                // removeBooks finds none left, drops the group and finishes.
                                bottomEditPanel.removeBooks(selectedBooks.toMutableList())
                            }
                        }
                    },
                    { setEditMode(it) }
                )
                dialog.show()
            }

            R.id.tv_cancel->{
                setEditMode(false)
            }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitle = intent.getStringExtra("dirname")
        bookshelfRecycler.adapter = divisionAdapter
        BookshelfManager.register(this)
        // Without a group name there is nothing to rename or empty, so the right-hand menu is
        // hidden.
        if(mTitle != null){
            titleBar.setTitle(mTitle)
            menuRightView.setVisible(true)
        }
        else{
            menuRightView.setVisible(false)
        }
        initListeners()
        // Forces the non-edit layout at start and creates the bottom panel.
        setEditMode(false)
    }

    private fun initListeners() {
        moreIcon.setOnClickListener(this)
        cancelView.setOnClickListener(this)
    }

    fun getBottomNav(): FrameLayout {
        return bottomNavCard
    }

    private fun setEditMode(isEditState: Boolean) {
        if (isEditState) {
            moreIcon.setVisible(false)
            cancelView.setVisible(true)
            bottomNavCard.setVisible(true)
            bottomEditPanel.enterEditMode()
        } else {
            moreIcon.setVisible(true)
            cancelView.setVisible(false)
            bottomNavCard.setVisible(false)
            bottomEditPanel.exitEditMode()
        }
        // The adapter is switched last, after the bottom bar matches the new mode.
        divisionAdapter.setEditMode(isEditState)
    }

    private fun showRenameDialog() {
        NameDialogHelper.create(this,
            "",
            "",
            "",
            "",
            {},
            {
                // The title changes only if rename reports success; the input is read again for
                // the new title.
                if (BookshelfManager.getDirMap().rename(
                    mTitle,
                    ContentDialogs.getInputText()
                )) {
                    mTitle = ContentDialogs.getInputText()
                    titleBar.setTitle(mTitle)
                }
            },
            {}
        ).show()
    }

    private fun showCreateDirDialog() {
        NameDialogHelper.create(
            this,
            "",
            "",
            "",
            "",
            {},
            {
                // Creates the group from the typed name and the passed ids; only the dialog's last
                // callback closes the screen.
                val divison = BookshelfManager.getDirMap()
                divison.createDir(ContentDialogs.getInputText(), mIds.orEmpty().joinToString(","))
            },
            {
                finish()
            }
        ).show()
    }

    private fun onItemClick(any: Any) {
        when (any) {
            is CreateDirItem -> {
                showCreateDirDialog()
            }
            is BookshelfDirMapInner -> {
                // Rows with a null title add nothing, but the screen still finishes.
                any.title?.let {
                    BookshelfManager.getDirMap().insertToDir(
                        it,
                        mIds.orEmpty().joinToString(",")
                    )
                }
                finish()
            }
        }
    }

    /**
     * Called with the adapter's selected set; the counts go into the delete and move labels. With
     * 3 books and all 3 selected, the toggle offers unselect all; with 2 of them selected, it
     * offers select all.
     */
    private fun onSelectionChanged(selected: HashSet<CollBookBean>) {
        val deleteText = bottomEditPanel.deleteText
        val size =  selected.size
        val divisionText = bottomEditPanel.divisionText
        deleteText.text = getString(R.string.multi_delete_with_num, size)
        divisionText.text = getString(R.string.multi_division_with_num2 , size)
        if (size > 0) {
            if (size == selectedBooks.size) {
                bottomEditPanel.selectAllText.setText(R.string.un_selected_all)
            } else {
                bottomEditPanel.selectAllText.setText(R.string.selected_all)
            }

            deleteText.isEnabled = true
            divisionText.isEnabled = true
        } else {
            deleteText.isEnabled = false
            deleteText.setText(R.string.delete)
            bottomEditPanel.selectAllText.setText(R.string.selected_all)
        }
    }

    /**
     * Every book item in the adapter, selected or not, rebuilt from the list on each read.
     */
    private val selectedBooks: List<CollBookBean>
        get() = divisionAdapter.getItems().filterIsInstance<CollBookBean>()

    /**
     * Bottom bar for edit mode. Its TextViews are bound through findView, so they come from the
     * inflated panel, and the panel view is attached only between enterEditMode and exitEditMode.
     */
    class BottomEditPanel(private val fragment: BookDivisionActivity): ViewFinder{

        private val container by lazy { fragment.getBottomNav() }
        private val bottomPanelView: View by lazy {
            // Inflated with the container as parent for layout params but not attached; the
            // edit-mode methods add and remove it.
            LayoutInflater.from(fragment.context)
                .inflate(R.layout.layout_index_bookshelf_bottom_edit_panel, container, false)
        }
        val selectAllText: TextView by bindView(R.id.tv_select_all)
        val deleteText: TextView by bindView(R.id.tv_delete)
        val divisionText: TextView by bindView(R.id.tv_division)
        // Looked up in the bottom nav container, not in the inflated panel
        private val batchView: View by lazy { container.findViewById(R.id.bvb) }

        init {
            selectAllText.setOnClickListener {
                fragment.getAdapter().also {
                    // Acts as a toggle: clears the selection when every book is selected,
                    // otherwise selects all.
                    if (it.getSelectedSet().size == fragment.selectedBooks.size) {
                        it.unselectAll()
                    } else
                        it.selectAll()
                }
            }
            divisionText.text = ""
            divisionText.setOnClickListener {
                // Takes the books out of this group only, without deleting their records. The set
                // is copied before removeBooks, then cleared and reported so the labels reset.
                val selectedBooks = fragment.getAdapter().getSelectedSet()
                removeBooks(selectedBooks.toMutableList())
                selectedBooks.clear()
                fragment.getAdapter().notifySelectionChanged()

            }
            deleteText.setOnClickListener {
                val selectedBooks = fragment.getAdapter().getSelectedSet()
                // Deletes by book id, and by record id only for books that have one, then drops
                // the same books from the group.
                ReadRecordRepository.deleteBooks(
                    selectedBooks.map { item -> item.bookId }
                        .toTypedArray(),
                    selectedBooks.map { book -> book.recordId }
                        .filterNotNull()
                        .toTypedArray()
                )
                fragment.context.showToast(R.string.delete_success)
                removeBooks(selectedBooks.toMutableList())
                selectedBooks.clear()
                fragment.getAdapter().notifySelectionChanged()
            }
        }


        // Makes the bound TextViews resolve inside the panel instead of the activity.
        override fun <T : View> findView(resId: Int): T {
            return bottomPanelView.findViewById<T>(resId)
        }

        // Removes the books from the list and their comma-joined ids from this group's map. When
        // no book items remain, the group is dropped and the screen finishes; otherwise all groups
        // are saved.
        fun removeBooks(selected: List<CollBookBean>) {
            fragment.getAdapter().removeItems(selected.toMutableList())
            val divisionMap = BookshelfManager.getDirMap()
            val dispMap = divisionMap.getDir(fragment.mTitle.orEmpty())
            dispMap?.deleteKeys(selected.joinToString(",") { item -> item.bookId })
            if (fragment.selectedBooks.isEmpty()) {
                BookshelfManager.getDirMap().remove(fragment.mTitle)
                fragment.finish()
            } else {
                BookshelfManager.getDirMap().saveAllDir()
            }
        }

        fun exitEditMode() {
            batchView.visibility = View.VISIBLE
            // Removing a panel that is not attached is a no-op, so this also works on the first
            // call from onCreate.
            container.removeView(bottomPanelView)
        }

        fun enterEditMode() {
            deleteText.isEnabled = false
            deleteText.setText(R.string.delete)
            batchView.visibility = View.GONE
            // Removing first keeps addView from throwing when edit mode is entered while the panel
            // still has a parent.
            container.removeView(bottomPanelView)
            container.addView(bottomPanelView)
        }
    }

    /**
     * Layout resource for this screen.
     */
    override val layoutResId: Int
       get() = R.layout.activity_division

}
