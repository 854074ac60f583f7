/*
 * Sets a fixed loading text for LoadingInfo while a delete request runs.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.mvp.LoadingInfo

internal val DeletingProgressAction = { it: LoadingInfo ->
    it.text = ("删除中")
}
