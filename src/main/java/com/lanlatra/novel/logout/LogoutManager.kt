/*
 * Implements AccountService logout with a confirmation dialog themed by night mode. Its confirm
 * button broadcasts a logout event, calls the logout endpoint, closes the activity and clears the
 * cached User. Messages are marked read through a lazily created MessageRepository.
 */
package com.lanlatra.novel.logout

import android.app.Activity
import android.view.View
import app.host.service.AccountService
import app.network.NetworkClient
import com.hwangjr.rxbus.RxBus
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.basic.rx.createObserver
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.api.UserApi
import com.lanlatra.novel.feedback.MessageRepository
import com.lanlatra.novel.modules_user.R
import com.lanlatra.novel.skin.SkinManager

class LogoutManager : AccountService {

    private val bookshelf by lazy(BookshelfGatewayFactory)

    override fun logout(context: Activity?, msg: CharSequence?, toastMsg: CharSequence?) {
        // Without an activity, no dialog is shown.
        context ?: return
        val dialog = CommonDialog(
            context,
            if (SkinManager.isNightMode()) {
                com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog_Night
            } else {
                com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog
            }
        )
        dialog.setTitle(msg ?: context.getText(R.string.quit_login_dialog_hint))
        dialog.setMessage(ColorUtils2.getString(context, R.string.wx_tips))
        dialog.setPositiveClickListener(View.OnClickListener {
            // Subscribers to the "logout" RxBus tag are notified before the request is sent or the
            // cached user is removed.
            RxBus.get().post("logout", "")
            context.showToast(toastMsg ?: context.getString(R.string.logout_success))
            // The request is not passed through setRetrofitScheduler, and its result goes to an
            // observer with no callbacks; the activity finishes without waiting for it.
            NetworkClient.getOrCreate(BaseUrls.getResourceUrl())
                .create(UserApi::class.java)
                .logout().subscribe(createObserver())
            dialog.dismiss()
            context.finish()
            GlobalCache.getInstance().remove(User::class.java)
        })
        dialog.setNegativeClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun logoutWithMessage(ids: String) {
        // Passes ids and false to markMessagesRead; the outcome reaches only a callback-free
        // observer.
        bookshelf.markMessagesRead(ids, false, createObserver())
    }

    /**
     * Serves as the lazy initializer, so each LogoutManager creates one MessageRepository on first
     * use.
     */
    private object BookshelfGatewayFactory : () -> MessageRepository {

        override fun invoke(): MessageRepository {
            return MessageRepository()
        }
    }
}
