/*
 * Loads the final category list for the position held in the global ReadingPref. It reloads
 * whenever that preference changes, and the status overlay covers only the list.
 */
package com.lanlatra.novel.modules.bookstore.ui.category

import android.view.View
import com.lanlatra.basic.global.GlobalCache as Global
import com.lanlatra.basic.global.bindGlobalData
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.novel.bookstore.comment.BookstorePresenter
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.ReadingPref

@BindPresenter(BookstorePresenter::class)
class BookFinalPrefFragment : BookFinalFragment(R.layout.fragment_book_final2) {
    override val statusNormalView: View
        get() = recyclerView

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Registered after super.onLazyLoad, so reloads it triggers find the status layout and
        // adapter already set up.
        bindGlobalData(ReadingPref::class.java, object : Global.ValueListener<ReadingPref> {
            override fun onChanged(value: ReadingPref?) {
                refreshData()
            }
        }, false)
    }

    /**
     * Falls back to 1 when no ReadingPref is cached.
     */
    override val initialPosition: Int
        get() = (Global.getInstance().get(ReadingPref::class.java)?.mode ?: 1)
}
