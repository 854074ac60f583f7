/*
 * Sets a fixed loading text. onCommentShared passes it to LoadingInfo.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.mvp.LoadingInfo

internal val ReportingProgressAction = { it: LoadingInfo ->
    it.text = ("举报中")
}
