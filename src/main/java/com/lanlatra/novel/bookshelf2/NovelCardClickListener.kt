/*
 * Opens the book detail route for the novel in the tapped view's tag, passing both its id and the
 * whole novel as a Parcelable.
 */
package com.lanlatra.novel.bookshelf2

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.sharebean.SimpleNovelBean

internal object NovelCardClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val novel = view.tag as SimpleNovelBean
        ARouter.getInstance().build("/bookstore/book_detail")
            .withLong("book_id", novel.id)
            .withParcelable("book_detail", novel)
            .navigation(view.context)
    }
}
