/*
 * Implements ProfileApi with Retrofit over UserApi at the resource base URL. fetchUserInfo either
 * goes straight to the server, retrying and saving good results, or first replays the user held in
 * GlobalCache and then the server one. In the second case an observer may get onNext twice.
 * updateProfile uses a second UserApi instance that is built lazily on first use with its own
 * schedulers, Gson converter and logging client.
 */
package com.lanlatra.novel.feedback

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.global.GlobalCache as Global
import app.network.NetworkClient.setRetrofitScheduler
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.novel.api.UserApi
import com.lanlatra.novel.sharebean.UserIndex
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import app.network.NetworkClient
import app.net.adapter.SchedulerCallAdapterFactory
import app.net.convert.GsonConverterFactory
import app.network.model.BaseRetrofitModel
import app.net.client.HttpClients

class ProfileRemoteApi : BaseRetrofitModel<UserApi>(), ProfileApi {

    override fun fetchUserInfo(observer: Observer<BaseResponse<UserIndex>>, forceRefresh: Boolean) {
        val observable = if (forceRefresh) {
            // retry(4) resubscribes up to four times after an error, which allows five attempts in
            // all. Only responses with code 200 and non-null data are stored through
            // UserIndex.save.
            getApi().memberInfo.retry(4).doOnNext { t ->
                if (t.data != null && t.code == 200) {
                    UserIndex.save(t.data, false)
                }
            }
        } else {
            // Emit the cached user first, then the one from the server
            Observable.create<BaseResponse<UserIndex>> {
                // When nothing is cached, no item is emitted and this part completes at once, so
                // the server response is the only one the observer sees.
                Global.getInstance().get(UserIndex::class.java)?.let { userIndex ->
                    it.onNext(BaseResponse.success(userIndex))
                }
                it.onComplete()
            }
                .concatWith(getApi().memberInfo).setRetrofitScheduler()
        }
        observable.subscribe(observer)
    }

    override fun getBaseUrl(): String = BaseUrls.getResourceUrl()

    override fun getDefaultApiType() = UserApi::class.java

    private val uploadApiLazy = lazy {
        NetworkClient.createWith { builder ->
            builder.addCallAdapterFactory(SchedulerCallAdapterFactory.create(Schedulers.io(), AndroidSchedulers.mainThread()))
            builder.addConverterFactory(GsonConverterFactory.create(GsonProvider.getDefaultGson()))
            builder.client(HttpClients.getLoggingClient())
            builder.baseUrl(getBaseUrl())
            true
        }.create(getDefaultApiType())
    }

    /**
     * Reading this property triggers the lazy build on first use and reuses that instance
     * afterwards.
     */
    private val mUploadApi get() = uploadApiLazy.value

    override fun updateProfile(gender: Int, nickname: String, avatar: File?, observer: Observer<BaseResponse<Void>>) {
        mUploadApi.updateProfile(gender, nickname, avatar).setRetrofitScheduler().subscribe(observer)
    }
}
