package com.lanlatra.novel.feedback

import android.content.Context
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.mvp.LoadingInfo
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.novel.modules_user.R

class FeedbackPresenter(context: Context) :
    BasePresenter<FeedbackDataSource, FeedbackView>(context), FeedbackActions {

    override fun createRepository(): FeedbackDataSource {
        return FeedbackRepository()
    }

    override fun loadHelp() {
        getModel().getHelpList(RxObservers.create(onError = { textStatus ->
            getView().showError(textStatus)
        }, onNext = { t ->
            getView().onShowHelp(t.data.list)
        }, autoDispose = true))
    }

    override fun loadTags() {
        getModel().getFeedbackTags(RxObservers.create(onError = { textStatus ->
            getView().showError(textStatus)
        }, onNext = { t ->
            getView().showTags(t.data.list)
        }, autoDispose = true))
    }

    override fun submitFeedback(contact: String?, content: String, images: String?, cid: Int) {
        getView().showLoading(LoadingInfo {
            setMessage(ColorUtils2.getString(getContext(), R.string.submitting))
        })
        getModel().submitFeedback(
            contact,
            content,
            images = images,
            cid = cid,
            observer = RxObservers.create(onError = { textStatus ->
                getView().hideLoading()
                ToastUtils.makeToast(getContext(), textStatus.getErrorMessage())
            }, onNext = { t ->
                getView().hideLoading()
                ToastUtils.makeToast(getContext(), t.message)
                getView().onSubmitSuccess()
            })
        )
    }

}
