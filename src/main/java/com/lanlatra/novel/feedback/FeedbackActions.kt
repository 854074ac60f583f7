/*
 * Presenter contract for loading feedback tags and help, and submitting feedback.
 */
package com.lanlatra.novel.feedback

interface FeedbackActions {

    fun loadTags()

    fun submitFeedback(contact: String?, content: String, images: String?, cid: Int)

    fun loadHelp()
}
