/*
 * Wraps a banner view ad behind the BaseBannerAd contract: loadAd builds the banner and requests
 * it, and the listener and load callback forward each SDK event to the caller's AdCallback as a
 * string name. showBanner then puts the loaded view into a container. loadAd must run first,
 * because showBanner and the getters act only once bannerAd exists; before that they do nothing or
 * return 0 or null.
 */
package ad.banner;

import app.net.ad.request.AdRequest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;

public class BannerAdAdapter extends BaseBannerAd {
    private TTBannerViewAd bannerAd;
    /**
     * One listener instance serves every load. It reads the callback field when an event fires, so
     * after a later loadAd, events go to the newer callback, and they are dropped while it is
     * null.
     */
    TTAdBannerListener listener = new TTAdBannerListener() {
        @Override
        public void onAdClosed() {
            if(callback == null) return;
            callback.onEvent("onAdClosed");
        }

        @Override
        public void onAdShow() {
            if(callback == null) return;
            callback.onEvent("onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            if(callback == null) return;
            callback.onEvent("onAdShowFail");
        }

        @Override
        public void onAdClicked() {
            if(callback == null) return;
            callback.onEvent("onAdClicked");
        }

        @Override
        public void onAdLeftApplication() {
            if(callback == null) return;
            callback.onEvent("onAdLeftApplication");
        }

        @Override
        public void onAdOpened() {
            if(callback == null) return;
            callback.onEvent("onAdOpened");
        }
    };
    private AdCallback callback;

    /**
     * Clears the container before adding, so repeated calls leave at most one banner view. Returns
     * silently when no ad has been created or no parent is given.
     */
    @Override
    public void showBanner(Activity activity, ViewGroup parent) {
        if(bannerAd == null) return;
        if(parent == null) return;
        parent.removeAllViews();
        View bannerView = this.bannerAd.getBannerView();
        if(bannerView != null) {
            parent.addView(bannerView);
        }
    }

    @Override
    public void loadAd(Activity activity, AdRequest adRequest,
                       int expectImageWidth, int expectImageHeight, AdCallback callback) {
        this.callback = callback;
        // Each call replaces the previous banner object, so showBanner and the getters then work
        // on the newest request.
        bannerAd = new TTBannerViewAd(activity, adRequest.getAdUnitId());

        //设置广告轮播时间
        bannerAd.setRefreshTime(30);

        //在banner中显示关闭按钮
        bannerAd.setAllowShowCloseBtn(true);
        //设置广告事件监听
        bannerAd.setTTAdBannerListener(listener);
        AdSlot adSlot =
                new AdSlot.Builder().setTestSlotId(adRequest.getTestSlotId())
                        .setAdStyleType(1)
                        .setBannerSize(3)
                        .build();
        // Load results use code 1 for loaded and 2 for failure, and only the failure passes the
        // SDK error through.
        bannerAd.loadAd(adSlot, new TTAdBannerLoadCallBack(){
            @Override
            public void onAdFailedToLoad(AdError adError) {
                if(BannerAdAdapter.this.callback == null) return;
                BannerAdAdapter.this.callback.onLoadResult("onAdFailedToLoad", 2, adError);
            }

            @Override
            public void onAdLoaded() {
                if(BannerAdAdapter.this.callback == null) return;
                BannerAdAdapter.this.callback.onLoadResult("onAdLoaded", 1, null);
            }
        });
    }

    /**
     * Returns 0 until loadAd has created the banner.
     */
    @Override
    public int getPlatformId() {
        if (bannerAd != null) {
            return bannerAd.getAdNetworkPlatformId();
        }
        return 0;
    }

    @Override
    public String getRitId() {
        if (bannerAd != null) {
            return bannerAd.getAdNetworkRitId();
        }
        return null;
    }

    @Override
    public String getPreEcpm() {
        if (bannerAd != null) {
            return bannerAd.getPreEcpm();
        }
        return null;
    }
}
