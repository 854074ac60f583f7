/*
 * Both callbacks have empty default bodies, so a screen overrides only those it needs; loading
 * state comes from LoadingView.
 */
package com.lanlatra.novel.index.bookstore

import com.lanlatra.basic.mvp.LoadingView
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.bookstore.bean.IndexBookStoreHeatTag

interface BookstoreView : LoadingView {

    fun showBookstore(bookstoreBean: BookstoreBean) {
    }

    fun showHeatTags(tags: List<IndexBookStoreHeatTag>) {

    }
}
