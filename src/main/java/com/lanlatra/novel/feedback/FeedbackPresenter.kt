/*
 * Presenter for the feedback screen. It builds a FeedbackRepository as its model and forwards each
 * FeedbackActions call to it with an observer made by RxObservers.create. It then turns each
 * result into a FeedbackView call. Failures while loading help or tags go to showError, while a
 * failed submission is reported by toast.
 */
package com.lanlatra.novel.feedback

import android.content.Context
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.mvp.LoadingInfo
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.user.bean.FeedbackTag
import com.lanlatra.novel.modules.user.bean.HelpBean
import com.lanlatra.novel.modules_user.R

class FeedbackPresenter(context: Context) :
    BasePresenter<FeedbackDataSource, FeedbackView>(context), FeedbackActions {

    /**
     * The model type is fixed here: the presenter always talks to a new FeedbackRepository.
     */
    override fun createModel(): FeedbackDataSource {
        return FeedbackRepository()
    }

    override fun loadHelp() {
        // A null help list reaches the view as an empty list, so onShowHelp never receives null.
        getModel().getHelpList(RxObservers.create(onError = { textStatus ->
            getView().showError(textStatus)
        }, onNext = { t: BaseResponse<HelpBean> ->
            getView().onShowHelp(t.data.list.orEmpty())
        }))
    }

    override fun loadTags() {
        getModel().getFeedbackTags(RxObservers.create(onError = { textStatus ->
            getView().showError(textStatus)
        }, onNext = { t: BaseResponse<BaseListBean<FeedbackTag>> ->
            getView().showTags(t.data.list)
        }))
    }

    /**
     * The loading dialog is shown before the request starts and is hidden on both the success and
     * error paths, so neither outcome leaves it on screen.
     */
    override fun submitFeedback(contact: String?, content: String, images: String?, cid: Int) {
        getView().showLoading(LoadingInfo {
            text = ColorUtils2.getString(getContext(), R.string.submitting)
        })
        getModel().submitFeedback(
            contact,
            content,
            images = images,
            cid = cid,
            observer = RxObservers.create(onError = { textStatus ->
                getView().hideLoading()
                getContext().showToast(textStatus.getErrorMessage())
            }, onNext = { t: BaseResponse<Void> ->
                getView().hideLoading()
                getContext().showToast(t.msg)
                getView().onSubmitSuccess()
            })
        )
    }

}
