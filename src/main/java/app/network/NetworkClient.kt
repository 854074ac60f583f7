/*
 * Builds Retrofit instances with a scheduler call adapter (subscribe on IO, observe on the Android
 * main thread), Gson conversion and a short-timeout client. createWith lets a caller set up a
 * fresh builder and adds these defaults only when the lambda returns false. createForUrl uses
 * createWith to switch to zip conversion. getOrCreate keeps one Retrofit per base URL in
 * clientCache.
 */
package app.network

import app.net.adapter.SchedulerCallAdapterFactory
import app.net.client.HttpClients
import app.net.convert.GsonConverterFactory
import app.net.convert.ZipConverterFactory
import com.lanlatra.basic.util.GsonProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Retrofit

object NetworkClient {

private val clientCache = HashMap<String, Retrofit>()

private val defaultBuilder: Retrofit.Builder = Retrofit.Builder().apply {
    this.addCallAdapterFactory(SchedulerCallAdapterFactory.create(Schedulers.io(), AndroidSchedulers.mainThread()))
    this.addConverterFactory(GsonConverterFactory.create(GsonProvider.getDefaultGson()))
}

/**
 * If the lambda returns true, it has configured everything itself. If it returns false, the
 * defaults are appended after the lambda's own factories, and Retrofit tries factories in the
 * order they were added.
 */
fun createWith(init: (Retrofit.Builder) -> Boolean): Retrofit {
    val builder = Retrofit.Builder()
    val finish = init.invoke(builder)
    if (!finish) {
        builder.addCallAdapterFactory(SchedulerCallAdapterFactory.create(Schedulers.io(), AndroidSchedulers.mainThread()))
        builder.addConverterFactory(GsonConverterFactory.create(GsonProvider.getDefaultGson()))
        builder.client(HttpClients.getShortTimeoutClient())
    }
    return builder.build()
}

fun createForUrl(url: String): Retrofit {
    return createWith {
        it.baseUrl(url)
        it.client(HttpClients.getShortTimeoutClient())
        it.addCallAdapterFactory(SchedulerCallAdapterFactory.create(Schedulers.io(), AndroidSchedulers.mainThread()))
        it.addConverterFactory(ZipConverterFactory.create(GsonProvider.getDefaultGson()))
        true
    }
}

fun getOrCreate(url: String): Retrofit {
    // On a miss, the shared defaultBuilder gets this url and client, and the built instance is
    // cached. Later calls with the same url return that same instance.
    return clientCache[url] ?: defaultBuilder.apply {
        this.baseUrl(url)
        this.client(HttpClients.getShortTimeoutClient())
    }.build().also {
        clientCache[url] = it
    }
}

fun <T : Any> Observable<T>.setRetrofitScheduler(): Observable<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
}
