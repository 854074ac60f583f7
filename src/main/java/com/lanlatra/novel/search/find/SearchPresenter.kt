/*
 * Presenter actions for the search screen: load hot searches and run a keyword search.
 */
package com.lanlatra.novel.search.find

interface SearchPresenter {
    fun loadHotSearch()

    /**
     * 查找内容
     */
    fun search(name: String, showHighlightTags: Boolean, currentChapterOrderIdId: Int, limit: Int, type: Int)
}
