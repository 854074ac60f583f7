package com.lanlatra.novel.modules.index.mvp

/**
 * 推广页的数据：邀请码、邀请人数与免广告时间
 */
interface PopularizePresenter {
    fun refresh()

    fun hideRefreshing()

    /**
     * [clear] 为 true 时丢掉缓存的推广信息，下次重新请求
     */
    fun release(clear: Boolean)
}
