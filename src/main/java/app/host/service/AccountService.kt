package app.host.service

import android.app.Activity

interface AccountService {

    /**
     * 注销用户账号
     */
    fun logout(context: Activity?, title: CharSequence? = null, message: CharSequence? = null)

    fun logoutWithMessage(message: String)
}
