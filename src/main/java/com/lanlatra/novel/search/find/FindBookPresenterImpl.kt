/*
 * Connects the find-book view to FindBookModelImpl. Loading the count forwards the response's data
 * field to the view. Submitting shows a loading indicator with the submitting text, then reacts to
 * the model's observer: on a response it hides the indicator and shows a centered custom success
 * toast, and on an error it hides the indicator and shows the error message as a toast.
 */
package com.lanlatra.novel.search.find

import android.content.Context
import android.view.Gravity
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.mvp.LoadingInfo
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.search.bean.FindBookCountBean
import com.lanlatra.basic.util.showCustomizeToast
import com.lanlatra.novel.modules_search.R

class FindBookPresenterImpl(context: Context) : BasePresenter<FindBookModel, FindBookView>(context),
    FindBookPresenter {
    override fun createModel(): FindBookModel {
        return FindBookModelImpl()
    }

    override fun loadFindBookCount() {
        model.getFindBookCount(RxObservers.create(onNext = { it: FindBookCountBean ->
            view.showFindBookCount(it.data)
        }))
    }

    override fun addFindBook(bookname: String, detail: String?) {
        // The indicator is shown before the request starts, so both callbacks below must hide it.
        view.showLoading(LoadingInfo {
            text = context.getString(R.string.submitting)
        })
        // Any emitted response counts as success here because its code is not checked, and both
        // branches hide the loading indicator so it is cleared whether the call succeeds or fails.
        model.addFindBook(bookname, detail, RxObservers.create(onNext = { _: BaseResponse<Void> ->
            view.hideLoading(null)
            context.showCustomizeToast(
                R.layout.layout_add_find_book_succ_toast,
                gravity = Gravity.CENTER
            )
        }, onError = { e ->
            view.hideLoading(null)
            context.showToast(e.getErrorMessage())
        }))
    }
}
