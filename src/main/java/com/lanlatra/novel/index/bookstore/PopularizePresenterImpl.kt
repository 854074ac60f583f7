package com.lanlatra.novel.index.bookstore

import android.content.Context
import app.storage.kv.MmkvStore
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.novel.modules.index.mvp.PopularizePresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * 推广页：刷新邀请信息与免广告时间（保存为 invite_award_long，-1 为永久）
 */
class PopularizePresenterImpl(context: Context) : BasePresenter<InvitePopularizeContract, PopularizeView>(context),
    PopularizePresenter {

    private val requests = CompositeDisposable()

    override fun createModel(): InvitePopularizeContract = InvitePopularizeModel()

    override fun refresh() {
        model.loadPopularize(RxObservers.create(onSubscribe = { requests.add(it) }, onNext = {
            view.showPopularize(it.data)
        }, onError = {
            view.showError(it)
        }))
        model.loadFreeAdTime(RxObservers.create(onSubscribe = { requests.add(it) }, onNext = {
            MmkvStore.put("invite_award_long", it.data.time)
            view.showFreeAdTime(it.data)
        }))
    }

    override fun hideRefreshing() {
        requests.clear()
    }

    override fun release(clear: Boolean) {
        requests.clear()
        if (clear) {
            model.clearInvite()
        }
    }
}
