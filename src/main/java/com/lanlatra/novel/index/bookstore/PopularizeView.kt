package com.lanlatra.novel.index.bookstore

import com.lanlatra.basic.mvp.LoadingView
import com.lanlatra.novel.modules.index.bean.FreeAdTime
import com.lanlatra.novel.modules.index.bean.PopularUser
import com.lanlatra.novel.sharebean.PopularizeBean

interface PopularizeView : LoadingView {
    fun showPopularUsers(data: List<PopularUser>, more: Boolean) {
    }

    fun showPopularize(data: PopularizeBean)

    fun showFreeAdTime(data: FreeAdTime)
}
