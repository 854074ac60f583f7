/*
 * View contract for the find-book screen: a loading indicator plus showing the count.
 */
package com.lanlatra.novel.search.find

import com.lanlatra.basic.mvp.LoadingView

interface FindBookView : LoadingView {
    fun showFindBookCount(count: Int)
}
