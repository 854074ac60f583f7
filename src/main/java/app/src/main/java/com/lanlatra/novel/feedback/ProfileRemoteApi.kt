package com.lanlatra.novel.feedback

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.global.Global
import com.lanlatra.basic.mvp.applySchedulers
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.novel.api.UserApi
import com.lanlatra.novel.sharebean.UserIndex
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import app.network.NetworkClient
import lib.network.http.api.adapter.SchedulerCallAdapterFactory
import app.net.convert.GsonConverterFactory
import app.network.model.BaseRetrofitModel
import app.net.client.HttpClients

class ProfileRemoteApi : BaseRetrofitModel<UserApi>(), ProfileApi {

    override fun fetchUserInfo(observer: Observer<BaseResponse<UserIndex>>, forceRefresh: Boolean) {
        val observable = if (forceRefresh) {
            defaultApi.userInfo.retry(4).doOnNext { t ->
                if (t.data != null && t.code == 200) {
                    UserIndex.save(t.data, false)
                }
            }
        } else {
            // Emit the cached user first, then the one from the server
            applySchedulers(Observable.create<BaseResponse<UserIndex>> {
                Global.getInstance().get(UserIndex::class.java)?.let { userIndex ->
                    it.onNext(BaseResponse.success(userIndex))
                }
                it.onComplete()
            }
                .concatWith(defaultApi.userInfo))
        }
        observable.subscribe(observer)
    }

    override fun getBaseUrl(): String = BaseUrls.builder.getResourceUrl()

    override fun getDefaultApiType() = UserApi::class.java

    private val uploadApiLazy = LazyUtils.lazy {
        NetworkClient.getOrCreate { builder ->
            builder.addCallAdapterFactory(SchedulerCallAdapterFactory.create(Schedulers.io(), AndroidSchedulers.mainThread()))
            builder.addConverterFactory(GsonConverterFactory.create(GsonProvider.getDefaultGson()))
            builder.client(HttpClients.getPlainClient())
            builder.baseUrl(getBaseUrl())
            true
        }.getCachedApi(getDefaultApiType())
    }

    private val mUploadApi get() = uploadApiLazy.value

    override fun updateProfile(gender: Int, nickname: String, avatar: File?, observer: Observer<BaseResponse<Void>>) {
        applySchedulers(mUploadApi.updateProfile(gender, nickname, avatar)).subscribe(observer)
    }
}
