/*
 * This is the model side of profile editing. Both calls report through an RxJava Observer instead
 * of returning a value, and avatar may be null.
 */
package com.lanlatra.novel.feedback

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.sharebean.UserIndex
import io.reactivex.rxjava3.core.Observer
import java.io.File

interface ProfileApi {

    fun fetchUserInfo(observer: Observer<BaseResponse<UserIndex>>, forceRefresh: Boolean)

    fun updateProfile(gender: Int, nickname: String, avatar: File?, observer: Observer<BaseResponse<Void>>)
}
