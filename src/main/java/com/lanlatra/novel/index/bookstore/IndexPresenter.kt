/*
 * Fetches the user index, update info and read totals through the model and passes the results to
 * the view. The user index is cached and saved after its first successful fetch, and update checks
 * are capped for each presenter instance.
 */
package com.lanlatra.novel.index.bookstore

import android.content.Context
import android.util.Log
import com.lanlatra.basic.log.LogFile
import com.lanlatra.basic.log.LogType
import com.lanlatra.basic.mvp.BasicPresenter
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.novel.sharebean.UserIndex

class IndexPresenter(context: Context) : BasicPresenter<UserIndexModel, IndexView>(context), UserIndexCallback {

    /**
     * Set only on a successful fetch, so a failed request leaves it null and a later onUserIndex
     * call tries again.
     */
    private var userIndex: UserIndex? = null
    private var updateCount = 0

    override fun createPresenter(): UserIndexModel = UserIndexModelImpl()

    override fun onUserIndex() {
        if (userIndex != null) {
            return
        }
        presenter.fetchUserIndex(RxObservers.create(onNext = { indexBeanResponse ->
            userIndex = indexBeanResponse.data
            UserIndex.save(indexBeanResponse.data, true)
        }, onError = { throwable ->
            view.showError(throwable, null)
        }, autoDispose = true))
    }

    override fun onUpdate(type: Int, version: String) {
        // Checked before the increment, so counts 0, 1 and 2 pass and at most three update
        // requests are made; after that the call only logs.
        if (updateCount > 2) {
            Log.d("StatisticsSdk", "UpdateInfo-countGetUpdateInfo $updateCount")
            return
        }
        Log.d("StatisticsSdk", "UpdateInfo")
        updateCount ++
        presenter.fetchUpdate(type, version, RxObservers.create(onNext = { updateBeanResponse ->
            view.showUpdateInfo(updateBeanResponse.data, true)
        }, onError = { _ ->
            view.showUpdateInfo(null, false)
        }, autoDispose = true))
    }

    /**
     * On success the total is shown and logged under L5; on failure only L6 is logged and the view
     * is not told.
     */
    override fun onReadTotal(total: Long) {
        presenter.fetchReadTotal(total, RxObservers.create(onNext = { totalBeanResponse ->
            view.showReadTotal(totalBeanResponse.data, true)
            LogFile.putKeyValue(total.toString())
            LogFile.writeLog(LogType.L5)
        }, onError = { _ ->
            LogFile.writeLog(LogType.L6)
        }, autoDispose = true))
    }
}
