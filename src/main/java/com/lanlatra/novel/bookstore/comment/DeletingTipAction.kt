/*
 * Applied to a LoadingInfo, overwrites its text with a fixed string and keeps no state.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.mvp.LoadingInfo

internal object DeletingTipAction : (LoadingInfo) -> Unit {
    override fun invoke(receiver: LoadingInfo) {
        receiver.text = "删除中"
    }
}
