/*
 * Connects the profile editing screen to ProfileRemoteApi. getUserInfo pushes fetched users to the
 * ProfileView. updateProfile shows loading and submits the change, then on success refetches with
 * forceRefresh true so the screen reflects the saved values.
 */
package com.lanlatra.novel.feedback

import android.content.Context
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BasePresenter
import com.lanlatra.basic.rx.createObserver
import com.lanlatra.basic.util.showToast
import java.io.File

class ProfileEditPresenter(context: Context) : BasePresenter<ProfileApi, ProfileView>(context),
    ProfileEditContract {

    override fun createModel() = ProfileRemoteApi()

    override fun getUserInfo(forceRefresh: Boolean) {
        model.fetchUserInfo(createObserver(onNext = {
            if (!isAttached()) {
                return@createObserver
            }

            view.showUserInfo(it.data, true)
        }), forceRefresh)
    }

    override fun updateProfile(gender: Int, nickname: String, avatar: File?) {
        view.showLoading()
        model.updateProfile(gender, nickname, avatar, createObserver(onNext = {
            view.onProfileUpdated(true)
            view.hideLoading()
            getUserInfo(true)
        }, onError = {
            view.showError(null)
            context.showToast(it.getErrorMessage())
        }))
    }
}
