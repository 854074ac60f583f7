/*
 * A module named "index". On init it fetches the bookstore column index for the channel's appId on
 * a background task and stores the result's data in the global cache under the BookStoreColumn
 * class. If the request fails, it registers a network listener that retries when a connection
 * returns. The init call returns right away, and onColumnsLoaded runs straight after scheduling,
 * without waiting for the load.
 */
package com.lanlatra.novel.index

import app.network.NetworkClient
import com.lanlatra.basic.app.App
import com.lanlatra.basic.global.GlobalCache as Global
import com.lanlatra.basic.loading.Module
import com.lanlatra.basic.network.NetworkMonitor
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.basic.util.AsyncUtils
import com.lanlatra.novel.api.index.IndexApi
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.ChannelInfo

class IndexPresenter : Module() {

    init {
        // Service on the resource url; created but never used
        lazy {
            NetworkClient.getOrCreate(BaseUrls.getResourceUrl())
                    .create(IndexApi::class.java)
        }
    }

    /**
     * The property's default getter would be named getColumnService and clash on the JVM with the
     * private function of that name, so it gets a different name.
     */
    @get:JvmName("columnServiceLazy")
    private val columnService by lazy {
        NetworkClient.getOrCreate(BaseUrls.getApiUrl())
                .create(IndexApi::class.java)
    }

    override fun getName(): String = "index"

    override fun init() {
        AsyncUtils.execute {
            loadColumns()
        }

        onColumnsLoaded()
    }

    private fun onColumnsLoaded() {
    }

    private fun getColumnService(): IndexApi =
            columnService

    private fun loadColumns() {
        getColumnService().getColumnIndex(ChannelInfo.getInstance().appId)
                .subscribe(
                        RxObservers.create(
                                onNext = {
                                    Global.getInstance().put(BookStoreColumn::class.java, it.data)
                                },
                                onError = {
                                    // Retry once the network is available again
                                    NetworkMonitor.requireInstance()
                                            .addStateListener(object : NetworkMonitor.NetworkStateListener {
                                                // Only a connected state triggers a retry. The
                                                // listener removes itself first, so each failure
                                                // leaves at most one listener. A retry that fails
                                                // again registers a new one, so retries repeat on
                                                // each reconnect until a request succeeds.
                                                override fun onStateChanged(network: NetworkMonitor.NetworkInfo2) {
                                                    when {
                                                        network.isConnected() -> {
                                                            NetworkMonitor.requireInstance().removeStateListener(this)
                                                            loadColumns()
                                                        }
                                                    }
                                                }
                                            })
                                }
                        )
                )
    }
}
