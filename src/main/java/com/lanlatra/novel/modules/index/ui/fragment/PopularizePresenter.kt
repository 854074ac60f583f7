/*
 * Bridges PopularizeView callbacks to the hosting IndexPopularizeFragment and decides how its
 * presenter reloads. Popularize data is bound straight onto the host, and free-ad-time results
 * only refresh the award text. refreshIfStale chooses between a full release-and-refresh, which
 * stamps lastLoadTime, and a plain refresh.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import com.lanlatra.basic.ui.LifecycleContextWrapper
import com.lanlatra.novel.index.bookstore.PopularizeView
import com.lanlatra.novel.modules.index.bean.FreeAdTime
import com.lanlatra.novel.modules.index.bean.PopularUser
import com.lanlatra.novel.sharebean.PopularizeBean

class IndexPopularizePresenter(fragment: IndexPopularizeFragment) : LifecycleContextWrapper<IndexPopularizeFragment>(fragment), PopularizeView {

    /**
     * Time in ms of the last reloadData call; 0 until then, so the first forced check always
     * reloads.
     */
    private var lastLoadTime: Long = 0

    override fun showPopularUsers(data: List<PopularUser>, more: Boolean) {
        super.showPopularUsers(data, more)
    }

    override fun showPopularize(data: PopularizeBean) {
        host.bindPopularize(data)
    }

    override fun showFreeAdTime(data: FreeAdTime) {
        // The FreeAdTime value is not read here; the host rebuilds the award text itself.
        host.updateAwardText()
    }


    /**
     * Without force it always reloads. With force, 700000 ms since the last reload gives a full
     * reload, while 300000 ms only calls refresh without releasing.
     */
    fun refreshIfStale(force: Boolean) {
        if (!force) {
            reloadData()
            return
        }
        val now = System.currentTimeMillis()
        // reload after 10 minutes
        if (now - lastLoadTime > 600000) {
            reloadData()
        } else {
            host.presenter.refresh()

        }
    }

    private fun reloadData() {
        // Releases the host presenter's data before refreshing it, then records the time for
        // refreshIfStale.
        onRelease()
        host.presenter.refresh()
        lastLoadTime = System.currentTimeMillis()
    }

    fun hideRefreshing() {
        host.presenter.hideRefreshing()
    }

    override fun onRelease() {
        host.presenter.release(true)
    }

    override fun onLazyLoad() {

    }
}
