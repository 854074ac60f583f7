/*
 * Loads GDT template ("express") ads for a BaseAd and passes the results back to it. The channel's
 * appId and posId come from the cached BidResponse when both are present; otherwise they come from
 * a device-report request. loadExpress then initializes the SDK through GdtManager and builds a
 * NativeExpressAD sized from the template width. It requests between 1 and 10 ads. Loaded views
 * are wrapped as ExpressAdWrapper and delivered through notifyTemplateAdLoad, and each later
 * render, exposure, click and close callback is forwarded to the matching BaseAd notify method.
 * Both success and no-ad outcomes are recorded with addChannelResult.
 */
package com.taltetro.ad.sdk.gdt;

import android.text.TextUtils;

import com.taltetro.ad.sdk.base.BaseAd;
import com.taltetro.ad.sdk.loader.AdLoader;
import com.taltetro.ad.sdk.listener.ICshNativeAdView;
import com.taltetro.ad.sdk.request.AdRequestApi;
import com.taltetro.ad.sdk.request.ApiCallback;
import com.taltetro.ad.sdk.request.response.model.BidResponse;
import com.taltetro.ad.sdk.request.response.model.ChannelConfig;
import com.taltetro.ad.sdk.util.CshLogger;
import com.taltetro.ad.sdk.util.DensityUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通模板流量管理类
 */
public class GdtExpressChannel implements AdLoader {

    /**
     * Log tag shared by every CshLogger call in this class.
     */
    private static final String TAG = "d";

    @Override
    public void load(BaseAd baseAd, final int adType) {
        // The cached config is used only when it carries both a non-empty appId and a non-empty
        // posId; anything less falls through to the network request.
        BidResponse cache = AdRequestApi.getCachedAd(baseAd.getContext(), adType,
                baseAd.getAdConfiguration().getCodeId());
        if (cache != null && cache.getChannelConfig() != null &&
                !TextUtils.isEmpty(cache.getChannelConfig().getAppId()) &&
                !TextUtils.isEmpty(cache.getChannelConfig().getPosId())) {
            loadExpress(baseAd, adType, cache.getChannelConfig().getAppId(), cache.getChannelConfig().getPosId(),
                    baseAd.getAdConfiguration().getCodeId(), cache.getChannelConfig());
        } else {
            // Fallback path: the ad is requested only after this callback reports a usable config,
            // so load returns before any SDK work starts.
            AdRequestApi.requestDeviceReport(baseAd.getContext(), adType, baseAd.getAdConfiguration().getCodeId(),
                    new ApiCallback<BidResponse>() {
                        @Override
                        public void onError(int errorCode, String message) {
                            // Request errors reach BaseAd with the server's code and message
                            // unchanged.
                            baseAd.notifyFailed(adType, errorCode, message);
                        }

                        @Override
                        public void onSuccess(String codeId, BidResponse data) {
                            super.onSuccess(codeId, data);
                            //获取广告配置返回成功
                            ChannelConfig config = data.getChannelConfig();
                            if (config != null && !TextUtils.isEmpty(config.getAppId()) && !TextUtils.isEmpty(config.getPosId())) {
                                // Stores the returned codeId under a key made by
                                // string-concatenating the configured codeId and adType, e.g.
                                // codeId "abc" with adType 3 gives key "abc3".
                                AdRequestApi.saveThirdCodeId(baseAd.getContext(), baseAd.getAdConfiguration().getCodeId() + adType, codeId);
                                loadExpress(baseAd, adType, config.getAppId(), config.getPosId(),
                                        baseAd.getAdConfiguration().getCodeId(), config);
                            } else {
                                // A successful response that still lacks appId or posId is
                                // reported as failure 2002.
                                baseAd.notifyFailed(adType, 2002, "codeId 映射失败");
                            }
                        }

                        // onData is ignored; only onSuccess can start a load.
                        @Override
                        public void onData(BidResponse data) {
                        }
                    });
        }
    }

    private void loadExpress(final BaseAd baseAd, final int adType, String appId, final String posId,
                             final String codeId, final ChannelConfig config) {
        try {
            // Taken before the SDK call so that buildEventJson in both onADLoaded and onNoAD
            // receives the same start moment.
            final long startTime = System.currentTimeMillis();
            int templateWidth = baseAd.getAdConfiguration().getTemplateWidth();
            // Must run before the NativeExpressAD is constructed. GdtManager initializes only once
            // per process, so an appId passed after the first one has no effect.
            GdtManager.getInstance().init(baseAd.getContext(), appId);
            // Template width is given in px and converted to dp. A width of 0 or less falls back
            // to FULL_WIDTH, and the height is always AUTO_HEIGHT.
            ADSize size = new ADSize(templateWidth > 0
                    ? DensityUtil.px2dp(baseAd.getContext(), templateWidth) : ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
            NativeExpressAD nativeExpressAD = new NativeExpressAD(baseAd.getContext(),
                    size, posId, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    // The success entry is added before reportAdResult, so the map sent at the end
                    // of this callback already contains it.
                    baseAd.addChannelResult(String.valueOf(adType),
                            AdRequestApi.buildEventJson(adType, "1", 1, posId, startTime, 0));
                    // Every view the SDK returns is wrapped, in order, with no filtering.
                    baseAd.notifyTemplateAdLoad(buildAdViews(list));
                    AdRequestApi.reportAdResult(baseAd.getContext(), codeId,
                            -2, baseAd.getChannelResultMap());
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    CshLogger.e(TAG, "onRenderFail:");
                    // Render failures go out with code 2022 for the specific view. onRenderSuccess
                    // is deliberately empty.
                    baseAd.notifyTemplateRenderFail(nativeExpressADView, 2022, "GDT模板渲染失败");
                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                    // Exposure and click callbacks pass adType and posId so BaseAd can attribute
                    // the event to this channel.
                    baseAd.notifyTemplateAdExposure(nativeExpressADView, adType, posId);
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    baseAd.notifyTemplateAdClicked(nativeExpressADView, adType, posId);
                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    baseAd.notifyTemplateAdClosed(nativeExpressADView);
                }

                // Leave-application and overlay callbacks are not forwarded.
                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onNoAD(AdError adError) {
                    int generalErrorCode = adError.getErrorCode();
                    CshLogger.e(TAG, "ErrorCode:" + generalErrorCode + "--ErrorMsg:" + adError.getErrorMsg());
                    // The event code is adType and error code joined by "_" when the code is
                    // positive, e.g. adType 3 with error 5004 gives "3_5004"; any other code gives
                    // "-1". Unlike the success path, no reportAdResult call follows.
                    baseAd.addChannelResult(String.valueOf(adType),
                            AdRequestApi.buildEventJson(adType, generalErrorCode > 0
                                    ? adType + "_" + generalErrorCode : "-1", 0, posId, startTime, 0));
                    baseAd.notifyFailed(adType, generalErrorCode, adError.getErrorMsg());
                }
            });

            // 在设置广告监听后调用loadAD之前，调用setVideoPlayPolicy接口设置视频播放策略
            if(baseAd.getVideoOption()!=null){
                // Video settings are applied only when BaseAd has a video option. The policy is
                // always resolved with input 0, which makes it depend on whether Wi-Fi is
                // connected.
                nativeExpressAD.setVideoOption(GdtManager.getInstance().buildVideoOption(baseAd.getVideoOption()));
                int videoPlayPolicy = GdtManager.getInstance().getVideoPlayPolicy(0, baseAd.getContext());
                nativeExpressAD.setVideoPlayPolicy(videoPlayPolicy);
            }

            // Clamps the requested count to 1..10, e.g. 0 becomes 1 and 15 becomes 10.
            int adCount = Math.max(1, Math.min(baseAd.getAdConfiguration().getAdCount(), 10));
            nativeExpressAD.loadAD(adCount);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during setup or the load call ends as a failure with code 0 instead of
            // propagating to the caller.
            baseAd.notifyFailed(adType, 0, e.getMessage());
        } catch (Error e) {
            e.printStackTrace();
            // Errors are caught as well; the class simple name is appended to the message, as in
            // "message:ClassName".
            baseAd.notifyFailed(adType, 0, e.getMessage() + ":" + e.getClass().getSimpleName());
            CshLogger.e(TAG, "Error--e.getMessage():" + e.getMessage() + "--e.getClass().getSimpleName():"
                    + e.getClass().getSimpleName());
        }
    }


    /**
     * No-op: a load already handed to the SDK cannot be stopped through this channel.
     */
    @Override
    public void cancel() {


    }

    /**
     * Returns an empty list, never null, for a null or empty input.
     */
    public List<ICshNativeAdView> buildAdViews(List<NativeExpressADView> mAdViews) {
        List<ICshNativeAdView> adViews = new ArrayList<>();
        if (mAdViews != null && !mAdViews.isEmpty()) {
            for (NativeExpressADView view : mAdViews) {
                ExpressAdWrapper nativeAdView = new ExpressAdWrapper();
                nativeAdView.setAdView(view);
                adViews.add(nativeAdView);
            }
        }
        return adViews;
    }


}
