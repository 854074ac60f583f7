/*
 * Lists the two requests a bookstore screen can ask its presenter to make.
 */
package com.lanlatra.novel.index.bookstore

interface BookstorePresenterContract {

    fun fetchBookstore(gender: Int)

    fun fetchHeatTags()
}
