/*
 * Presenter actions for the find-book screen: load the count, submit a book.
 */
package com.lanlatra.novel.search.find

interface FindBookPresenter {
    fun loadFindBookCount()

    fun addFindBook(bookname: String, detail: String?)
}
