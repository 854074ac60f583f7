/*
 * Sends the login-related user requests: mobile-code login, token login, SMS code requests and
 * binding-info lookup. Each request comes from UserApi at the resource base URL. Every method
 * builds its call from getApi(), passes it through setRetrofitScheduler and subscribes the
 * caller's observer. Results reach the caller only through that observer.
 */
package com.lanlatra.novel.feedback

import app.network.NetworkClient.setRetrofitScheduler
import app.network.model.BaseRetrofitModel
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.basic.util.AppInfoUtils
import com.lanlatra.novel.api.UserApi
import com.lanlatra.novel.modules.user.bean.ThirdBindBean
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Observer

class LoginModel : BaseRetrofitModel<UserApi>(), ThirdPartyLoginApi {

    override fun getBaseUrl(): String {
        return BaseUrls.getResourceUrl()
    }

    /**
     * The device id, the literal "login" event and the stored invite code are sent along with the
     * mobile and code; loginWithToken sends the same extras.
     */
    override fun login(mobile: String, vcode: String, observer: Observer<BaseResponse<User>>) {
        val api = getApi().loginByMobile(
            mobile,
            vcode,
            AppInfoUtils.getDeviceId(App.getInstance()),
            "login",
            inviteCode,
            "com.example.novel"
        )
        api.setRetrofitScheduler().subscribe(observer)
    }

    /**
     * Requests an SMS code for mobile under the given event.
     */
    override fun bindAccount(mobile: String, event: String, observer: Observer<BaseResponse<Void>>) {
        val api = getApi().sendSmsCode(mobile, event, "com.example.novel")
        api.setRetrofitScheduler().subscribe(observer)
    }

    /**
     * Read from the default MMKV store on every access; an absent key is sent as an empty string
     * rather than null.
     */
    private val inviteCode: String
        get() = MMKV.defaultMMKV().decodeString("invite_code").orEmpty()

    override fun fetchBindings(observer: Observer<BaseResponse<ThirdBindBean>>) {
        val api = getApi().thirdBindInfo
        api.setRetrofitScheduler().subscribe(observer)
    }

    override fun getDefaultApiType(): Class<UserApi> {
        return UserApi::class.java
    }

    override fun loginWithToken(token: String, observer: Observer<BaseResponse<User>>) {
        val api = getApi().loginByToken(
            token,
            AppInfoUtils.getDeviceId(App.getInstance()),
            "login",
            inviteCode,
            "com.example.novel"
        )
        api.setRetrofitScheduler().subscribe(observer)
    }

}
