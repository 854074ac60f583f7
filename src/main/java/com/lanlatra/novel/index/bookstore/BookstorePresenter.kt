/*
 * Connects a BookstoreView to BookstoreModelImpl. Each fetch forwards to the model with an
 * observer that pushes the result or the error back to the view.
 */
package com.lanlatra.novel.index.bookstore

import android.content.Context
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.rx.RxObservers

class BookstorePresenter(context: Context) : BasePresenter<BookstoreModel, BookstoreView>(context),
    BookstorePresenterContract {

    /**
     * Guards only fetchHeatTags, dropping calls while a request is in flight. It is cleared on
     * both success and error.
     */
    private var loading = false

    /**
     * Has no such guard, so overlapping calls each start a load and each hide the loading state.
     */
    override fun fetchBookstore(gender: Int) {
        view.showLoading()
        model.loadBookstore(gender, RxObservers.create(onNext = {
            view.showBookstore(it)
            view.hideLoading()
        }, onError = {
            view.showError(it)
            view.hideLoading()
        }))
    }

    override fun fetchHeatTags() {
        if (loading) {
            return
        }
        loading = true
        model.loadHeatTags(RxObservers.create(onNext = {
            loading = false
            view.showHeatTags(it.data)
        }, onError = {
            loading = false
        }, isDefaultErrorToast = true))
    }

    override fun createModel(): BookstoreModel = BookstoreModelImpl()
}
