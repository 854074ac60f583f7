package com.lanlatra.novel.index

import app.network.NetworkClient
import com.lanlatra.basic.app.App
import com.lanlatra.basic.executor.TaskExecutor
import com.lanlatra.basic.global.Global
import com.lanlatra.basic.loading.Module
import com.lanlatra.basic.network.NetworkMonitor
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.url.BaseUrls
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.novel.api.index.IndexApi
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.ChannelInfo
import com.lanlatra.novel.skin.skin2.SkinHelper

class IndexPresenter : Module() {

    init {
        // Service on the resource url; created but never used
        LazyUtils.lazy {
            NetworkClient.getOrCreate(BaseUrls.getResourceUrl())
                    .create(IndexApi::class.java)
        }
    }

    private val columnService by LazyUtils.lazy {
        NetworkClient.getOrCreate(BaseUrls.getApiUrl())
                .create(IndexApi::class.java)
    }

    override fun getName(): String = "index"

    override fun init() {
        TaskExecutor.execute {
            loadColumns()
        }

        SkinHelper.setup(App.getInstance())

        onColumnsLoaded()
    }

    private fun onColumnsLoaded() {
    }

    private fun getColumnService(): IndexApi =
            columnService

    private fun loadColumns() {
        getColumnService().getColumnIndex(ChannelInfo.getInstance().appId)
                .a(
                        RxObservers.rx(
                                result = {
                                    Global.getInstance().put(BookStoreColumn::class.java, it.data)
                                },
                                error = {
                                    // Retry once the network is available again
                                    NetworkMonitor.getInstance()
                                            .addListener(object : NetworkMonitor.NetworkChangeListener {
                                                override fun onNetworkChanged(network: NetworkMonitor.NetworkInfo2) {
                                                    when {
                                                        network.isConnected() -> {
                                                            NetworkMonitor.getInstance().removeListener(this)
                                                            loadColumns()
                                                        }
                                                    }
                                                }
                                            })
                                },
                                interceptError = true
                        )
                )
    }
}
