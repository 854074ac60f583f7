package com.lanlatra.novel.bookstore.comment

import com.lanlatra.basic.mvp.LoadingInfo

internal val DeletingTipAction = { it: LoadingInfo ->
    it.setText("删除中")
}
