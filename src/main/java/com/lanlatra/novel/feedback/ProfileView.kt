/*
 * These are the profile screen callbacks. Both methods lack default bodies, so every implementer
 * must define them.
 */
package com.lanlatra.novel.feedback

import com.lanlatra.basic.mvp.LoadingView
import com.lanlatra.novel.sharebean.UserIndex

interface ProfileView : LoadingView {
    fun showUserInfo(userIndex: UserIndex, success: Boolean)

    fun onProfileUpdated(success: Boolean)
}
