package com.lanlatra.novel.modules.reader.pagewidget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanlatra.advlib.ExpressAdLoader
import com.lanlatra.repository.bean.AppConfig

/**
 * 阅读页底部的横幅广告：广告开启时经应用的广告层加载进 [container]
 */
class BottomAdvHelper(private val container: ViewGroup) {

    fun load(activity: Activity) {
        if (!AppConfig.getAppConfig().isAdEnabled()) return
        ExpressAdLoader(true).loadAd("reader_bottom", 1, activity, object : ExpressAdLoader.Listener() {
            override fun onAdLoaded(view: View, ad: TTNativeExpressAd?, width: Float?, height: Float?) {
                container.removeAllViews()
                container.addView(view)
            }

            override fun onAdError(msg: String, code: Int) {}

            override fun onClose() {
                container.removeAllViews()
            }
        })
    }
}
