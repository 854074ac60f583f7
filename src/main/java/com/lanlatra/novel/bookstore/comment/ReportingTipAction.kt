/*
 * Applied to a LoadingInfo, overwrites its text with a fixed string and keeps no state of its own.
 */
package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.mvp.LoadingInfo

/**
 * 举报中提示操作
 */
internal object ReportingTipAction : (LoadingInfo) -> Unit {
    override fun invoke(receiver: LoadingInfo) {
        receiver.text = "举报中"
    }
}
