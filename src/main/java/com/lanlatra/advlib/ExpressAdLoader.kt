package com.lanlatra.advlib

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanlatra.basic.app.App
import com.lanlatra.basic.util.Cancelable

/**
 * 模板广告加载：[banner] 为横幅，否则为信息流
 */
class ExpressAdLoader(private val banner: Boolean) {

    abstract class Listener {
        abstract fun onAdLoaded(view: View, ad: TTNativeExpressAd?, width: Float?, height: Float?)

        abstract fun onAdError(msg: String, code: Int)

        abstract fun onClose()
    }

    fun loadAd(position: String, count: Int, activity: Activity?, listener: Listener) {
        loadCancelableAd(position, count, activity, listener)
    }

    /**
     * 取消后加载到的广告直接销毁，不再回调
     */
    fun loadCancelableAd(position: String, count: Int, activity: Activity?, listener: Listener): Cancelable {
        var canceled = false
        val slot = AdSlot.Builder().setCodeId(position).setAdCount(count).build()
        val callback = object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                if (!canceled) listener.onAdError(message, code)
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                val ad = ads.firstOrNull() ?: return
                if (canceled) ad.destroy() else listener.onAdLoaded(ad.expressAdView, ad, null, null)
            }
        }
        val adNative = TTAdSdk.getAdManager().createAdNative(activity ?: App.getInstance())
        if (banner) adNative.loadBannerExpressAd(slot, callback) else adNative.loadNativeExpressAd(slot, callback)
        return Cancelable { canceled = true }
    }
}
