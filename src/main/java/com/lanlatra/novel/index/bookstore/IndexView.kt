/*
 * Callbacks for update info and read totals; the update bean is null when its fetch fails.
 */
package com.lanlatra.novel.index.bookstore

import com.lanlatra.basic.mvp.LoadingView
import com.lanlatra.novel.modules.index.bean.ReadToTalBean
import com.lanlatra.novel.modules.index.bean.UpdateBean

interface IndexView : LoadingView {
    fun showUpdateInfo(bean: UpdateBean?, show: Boolean)

    fun showReadTotal(bean: ReadToTalBean, show: Boolean)
}
