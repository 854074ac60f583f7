/*
 * Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not on a public registry): the ad loader.
 * It loads no ad and says so through the listener's error callback.
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public final class TTAdNative {
    public static final int ERROR_NO_AD = 20001;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    TTAdNative() {
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onError(ERROR_NO_AD, "no ad for " + slot.getCodeId() + ": this build has no ad SDK");
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadBannerExpressAd(slot, listener);
    }
}
