/*
 * View contract for the search screen: a loading indicator, quick-search results with a boolean
 * flag, and the hot-search list.
 */
package com.lanlatra.novel.search.find

import com.lanlatra.basic.mvp.LoadingView
import com.lanlatra.novel.modules.search.bean.HeatFind
import com.lanlatra.novel.modules.search.bean.QuickSearchBean

interface SearchView : LoadingView {
    fun showQuickSearch(data: QuickSearchBean?, showHighlightTags: Boolean)

    fun showHotSearch(hot: List<HeatFind>)
}
