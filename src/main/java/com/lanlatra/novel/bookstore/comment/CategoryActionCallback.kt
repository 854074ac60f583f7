/*
 * Declares the hooks a category screen calls to report what the user views, scrolls, searches or
 * clicks; none has a default body, so every implementer must define each one.
 */
package com.lanlatra.novel.bookstore.comment

interface CategoryActionCallback {
    fun reportExposure()
    fun reportPosition(position: Int)
    fun reportPositionPair(row: Int, column: Int)
    fun reportNovelClick(novelId: Long, categoryId: Int?, title: String, showTime: Boolean)
    fun reportSearch(keyword: String, positiveNum: Int)
    fun reportTagClick(tagId: Int?)
    fun reportKeyword(keyword: String)
    fun reportAuthorClick(authorName: String, bookId: Long)
    /**
     * The new position comes first, then the old one.
     */
    fun reportPageChange(newPosition: Int, oldPosition: Int)
    fun reportTabChange(newPosition: Int)
    fun reportCategoryClick(parentCategoryId: Int, parentTitle: String, childCategoryId: Int, pageNum: Int)
}
