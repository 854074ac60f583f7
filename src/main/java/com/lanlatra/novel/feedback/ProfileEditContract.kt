/*
 * These are the actions a profile editing screen asks its presenter to perform.
 */
package com.lanlatra.novel.feedback

import java.io.File

interface ProfileEditContract {
    fun getUserInfo(forceRefresh: Boolean = false)

    fun updateProfile(gender: Int, nickname: String, avatar: File?)
}
