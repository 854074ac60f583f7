/*
 * Base for one ad placement. loadAd resets per-load state and asks an AdConfig strategy to choose
 * a channel; the strategy calls back onChannel, where a loader built by the factory fetches from
 * that channel. Loaders report back through the notify methods, which pass results to the
 * registered listeners and to AdRequestApi reporting. notifyFailed moves the strategy on to its
 * next channel, so a failure on one channel leads to an attempt on the next. Per-channel results
 * build up in a map that is sent with the final failure report and cleared at the start of each
 * load.
 */
package com.taltetro.ad.sdk.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taltetro.ad.sdk.config.AdConfig;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.config.VideoAdOption;
import com.taltetro.ad.sdk.listener.CshNative;
import com.taltetro.ad.sdk.listener.CshRewardVideoI;
import com.taltetro.ad.sdk.listener.CshSplashListener;
import com.taltetro.ad.sdk.listener.IAdListener;
import com.taltetro.ad.sdk.listener.ICshNativeAdView;
import com.taltetro.ad.sdk.loader.AdLoader;
import com.taltetro.ad.sdk.loader.AdLoaderFactory;
import com.taltetro.ad.sdk.log.advanced.CshNativeAdvanced;
import com.taltetro.ad.sdk.request.AdRequestApi;
import com.taltetro.ad.sdk.request.model.AdResponse;
import com.taltetro.ad.sdk.util.ListUtils;
import com.taltetro.ad.sdk.view.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseAd<T extends IAdListener> implements AdConfig.StrategyListener {
    protected Context context;
    protected AdConfiguration adConfiguration;
    protected List<T> adListeners = new ArrayList<>();
    private AdLoaderFactory thirdIAdFactory;
    private AdLoader thirdAd;
    private AdResponse strategyInfo;
    private Map<String, Object> channelResultMap = new HashMap<>();
    private BannerView innerView;
    private AdConfig adStrategy;
    private ViewGroup adContainer;

    public BaseAd(ViewGroup viewGroup, AdConfiguration adConfiguration,
                  AdLoaderFactory thirdIAdFactory) {
        // viewGroup must be non-null, because its context is read before the call is delegated.
        this(viewGroup.getContext(), viewGroup, adConfiguration, thirdIAdFactory);
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public BaseAd(Context context, AdConfiguration adConfiguration,
                  AdLoaderFactory thirdIAdFactory) {
        // The container stays null for ads created from a bare context.
        this(context, null, adConfiguration, thirdIAdFactory);
    }

    private BaseAd(Context context, ViewGroup viewGroup, AdConfiguration adConfiguration,
                   AdLoaderFactory thirdIAdFactory) {
        this.context = context;
        this.adContainer = viewGroup;
        this.adConfiguration = adConfiguration;
        this.thirdIAdFactory = thirdIAdFactory;
        // adConfiguration must be non-null here because its code id keys the strategy, and
        // registering this object as the listener is what sends channel choices to onChannel.
        adStrategy = new AdConfig(getContext(), adConfiguration.getCodeId());
        adStrategy.setListener(this);
    }
    public VideoAdOption getVideoOption() {
        throw new NullPointerException();
    }
    public boolean getStyleUnity() {
        return false;
    }


    public void loadAd() {
        if (context == null || adConfiguration == null) {
            return;
        }
        // Stores the request time and resets the saved ad setting to an empty string for this code
        // id before a fresh load.
        AdRequestApi.saveTime(context, adConfiguration.getCodeId(), System.currentTimeMillis());
        AdRequestApi.saveAdSetting(context, adConfiguration.getCodeId(), "");
        // Clearing here keeps results from an earlier load out of this load's report.
        clearChannelResultMap();
        adStrategy.load(this);
    }


    @Override
    public void onChannel(int channelId) {
        // Only the latest loader is kept, so destroy cancels that one; when the factory returns
        // null, the channel is skipped and no failure is raised here.
        thirdAd = thirdIAdFactory.createLoader(this, channelId);
        if (thirdAd != null) {
            thirdAd.load(this, channelId);
        }
    }

    public Context getContext() {
        return context;
    }

    List<T> getAdListeners() {
        return adListeners;
    }

    public void addListener(T adListener) {
        if (adListener == null) {
            return;
        }
        // Duplicates are not checked, so a listener added twice receives each callback twice.
        adListeners.add(adListener);
    }

    public BannerView getBannerInnerView() {
        return innerView;
    }

    public void setBannerInnerView(BannerView innerView) {
        this.innerView = innerView;
    }

    public AdConfiguration getAdConfiguration() {
        return adConfiguration;
    }

    public void destroy() {
        if (thirdAd != null) {
            thirdAd.cancel();
        }
    }

    public AdResponse getAdShowStrategyInfo() {
        return strategyInfo;
    }

    public void setAdShowStrategyInfo(AdResponse strategy) {
        this.strategyInfo = strategy;
    }

    public void addChannelResult(String key, Object object) {
        if (channelResultMap != null) {
            channelResultMap.put(key, object);
        }
    }

    public void removeChannelResult(String key) {
        if (channelResultMap != null) {
            channelResultMap.remove(key);
        }
    }

    public Object getChannelResult(String key) {
        return channelResultMap.get(key);
    }

    public Map<String, Object> getChannelResultMap() {
        return channelResultMap;
    }

    public void clearChannelResultMap() {
        if (channelResultMap != null) {
            channelResultMap.clear();
        }
    }

    public final void notifyFailed(int code, int sdkCode, String message) {
        // Listeners are told, and a -1 result is reported, only while the strategy says it is
        // ready; otherwise the failure only moves the strategy on.
        if (adStrategy.isStrategyReady()) {
            for (T listener : adListeners) {
                listener.onFailed(sdkCode, getErrMsg(code, message));
            }
            AdRequestApi.reportAdResult(context, adConfiguration.getCodeId(), -1, getChannelResultMap());
        }

        //进入下一个渠道
        adStrategy.nextStrategy();

        if (adConfiguration != null) {
            AdRequestApi.reportIfEnabled(context, adConfiguration.getCodeId(), sdkCode, message, code);
        }
    }

    public final void notifyADError(int code, String message, int subCode) {
        // Unlike notifyFailed, this does not advance the strategy, and it reports nothing when no
        // listener is registered.
        if (ListUtils.isEmpty(adListeners)) {
            return;
        }

        for (T listener : adListeners) {
            listener.onFailed(code, getErrMsg(subCode, message));
        }

        if (adConfiguration != null) {
            AdRequestApi.reportIfEnabled(context, adConfiguration.getCodeId(), code, message, subCode);
        }
    }

    public void notifySplashAdExposure() {
    }

    public void reportSplashAdExposure(int channelId, String channelAdId) {
    }

    public final void notifyADLimitDismiss() {
        if (ListUtils.isEmpty(adListeners)) {
            return;
        }
        for (T listener : adListeners) {
            // Only splash listeners receive the dismissal; other listener types are skipped.
            if (listener instanceof CshSplashListener) {
                ((CshSplashListener) listener).onDismissed();
            }
        }
    }

    public void notifySplashAdTick(int num) {
    }

    public void notifySplashAdDismissed() {
    }

    public long getSplashDuration() {
        return 0;
    }

    public void notifyAdClick(int channelId, String channelAdId) {
    }

    public void notifyAdShown(int channelId, String channelAdId) {
    }

    private String getErrMsg(int subCode, String message) {
        // Example: subCode 8 with message "timeout" gives "timeout{8}", while subCode 3 gives
        // "timeout{999}"; a null message becomes "null{8}" through string concatenation.
        if (subCode == 0 || subCode == 8 || subCode == 10 || subCode == 5 || subCode == 6) {
            message += "{" + subCode + "}";
        } else {
            message += "{999}";
        }
        return message;
    }

    public void notifyFeedLoad(int code, String message, List<CshNative> ads) {
    }

    public void notifyFeedAdvancedLoad(int code, String message, List<CshNativeAdvanced> ads) {
    }

    public void notifyRewardVideoADLoad(CshRewardVideoI ad) {
    }

    public void notifyRewardVideoError(int code, int subCode, String message) {
    }

    public void notifyRewardVideoCached() {
    }

    public void notifyRewardVideoADExpose() {
    }

    public void notifyRewardVideoClose() {
    }

    public void notifyRewardVideoBarClick() {
    }

    public void notifyRewardVideoVerify(boolean verified) {
    }

    public void notifyRewardVideoComplete() {
    }


    public void notifyTemplateAdLoad(List<ICshNativeAdView> ads) {
        throw new NullPointerException();
    }

    public void notifyTemplateAdClicked(View view, int code, String message) {
        throw new NullPointerException();
    }

    public void notifyTemplateAdExposure(View view, int code, String message) {
        throw new NullPointerException();
    }

    public void notifyTemplateAdClosed(View view) {
        throw new NullPointerException();
    }

    public void notifyTemplateRenderFail(View view, int code, String message) {
        throw new NullPointerException();
    }

    public void notifyBannerADReady() {
    }

    public void notifyBannerADClosed() {
    }

    public void notifyInterstitalAdReady() {
    }

    public void notifyInterstitalAdClosed() {
    }

    public View getSkipContainer() {
        return null;
    }
}
