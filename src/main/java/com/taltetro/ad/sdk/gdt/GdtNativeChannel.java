/*
 * Loads GDT unified native ads and renders them with this SDK's own GdtTemplateView rather than
 * SDK templates. appId and posId are resolved exactly as in the express channel: from cache, or
 * else from a device-report request. NativeListener receives the batch and drops ads with pattern
 * type 2 or 3. It wraps each remaining ad in a GdtTemplateView whose TemplateEventListener
 * forwards render-fail, click and exposure to BaseAd, then delivers the views as NativeAdWrapper
 * objects. Every loaded batch, after filtering, is also uploaded as a JSON summary through
 * uploadAdList.
 */
package com.taltetro.ad.sdk.gdt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.taltetro.ad.sdk.base.BaseAd;
import com.taltetro.ad.sdk.loader.AdLoader;
import com.taltetro.ad.sdk.listener.AdListener;
import com.taltetro.ad.sdk.listener.ICshNativeAdView;
import com.taltetro.ad.sdk.request.AdRequestApi;
import com.taltetro.ad.sdk.request.ApiCallback;
import com.taltetro.ad.sdk.request.response.model.BidResponse;
import com.taltetro.ad.sdk.request.response.model.ChannelConfig;
import com.taltetro.ad.sdk.util.CshLogger;
import com.taltetro.ad.sdk.util.CommonUtils.JsonUtils;
import com.taltetro.ad.sdk.util.ListUtils;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广点通原生物料流量管理类
 */
public class GdtNativeChannel implements AdLoader {

    /**
     * Package-private so the nested listener classes can log with the same tag.
     */
    static final String TAG = "b";

    @Override
    public void load(BaseAd baseAd, final int adType) {
        final Context context = baseAd.getContext();
        BidResponse cache = AdRequestApi.getCachedAd(context, adType, baseAd.getAdConfiguration().getCodeId());
        // Uses the cached config only when both appId and posId are non-empty.
        if (cache != null && cache.getChannelConfig() != null &&
                !TextUtils.isEmpty(cache.getChannelConfig().getAppId()) &&
                !TextUtils.isEmpty(cache.getChannelConfig().getPosId())) {
            //当广告缓存中有线上的广告配置信息
            loadNative(baseAd, adType, cache.getChannelConfig().getAppId(),
                    cache.getChannelConfig().getPosId(), baseAd.getAdConfiguration().getCodeId(), cache.getChannelConfig());
        } else {
            // Without a usable cache, loading waits for this request; its errors are logged and
            // forwarded unchanged.
            AdRequestApi.requestDeviceReport(context, adType, baseAd.getAdConfiguration().getCodeId(),
                    new ApiCallback<BidResponse>() {
                        @Override
                        public void onError(int errorCode, String message) {
                            CshLogger.e(TAG, "onFail----->" + message);
                            baseAd.notifyFailed(adType, errorCode, message);
                        }

                        @Override
                        public void onSuccess(String codeId, BidResponse data) {
                            super.onSuccess(codeId, data);
                            //获取广告配置返回成功
                            ChannelConfig config = data.getChannelConfig();
                            if (config != null && !TextUtils.isEmpty(config.getAppId())
                                    && !TextUtils.isEmpty(config.getPosId())) {
                                // Same key scheme as the express channel: configured codeId plus
                                // adType as a string, e.g. "abc" and 3 give "abc3".
                                AdRequestApi.saveThirdCodeId(context, baseAd.getAdConfiguration().getCodeId() + adType, codeId);
                                loadNative(baseAd, adType, config.getAppId(), config.getPosId(), baseAd.getAdConfiguration().getCodeId(), config);
                            } else {
                                // A config lacking appId or posId fails with 2002.
                                baseAd.notifyFailed(adType, 2002, "codeId 映射失败");
                            }
                        }

                        @Override
                        public void onData(BidResponse data) {
                        }
                    });
        }
    }

    private void loadNative(BaseAd baseAd, final int adType, String appId, final String posId, final String codeId,
                            final ChannelConfig config) {
        try {
            final long startTime = System.currentTimeMillis();
            Context context = baseAd.getContext();
            // Requested count is clamped to 1..10 before the SDK is touched, e.g. 20 becomes 10.
            int adCount = Math.max(1, Math.min(baseAd.getAdConfiguration().getAdCount(), 10));
            // Initialization happens once per process, so only the first appId seen by GdtManager
            // is used.
            GdtManager.getInstance().init(context, appId);
            // The listener carries everything its callbacks need. The channel reference lets it
            // reach buildAdViews and toJsonArray.
            NativeUnifiedAD registerADLis = new NativeUnifiedAD(context, posId, new NativeListener(
                    GdtNativeChannel.this, baseAd, adType, posId, startTime, context, codeId));
            registerADLis.loadData(adCount);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions and Errors thrown during setup become a failure with code 0; for Errors
            // the class simple name is appended to the message.
            baseAd.notifyFailed(adType, 0, e.getMessage());
        } catch (Error e) {
            e.printStackTrace();
            baseAd.notifyFailed(adType, 0, e.getMessage() + ":" + e.getClass().getSimpleName());
            CshLogger.e(TAG, "Error--e.getMessage():" + e.getMessage() + "--e.getClass().getSimpleName():" + e.getClass().getSimpleName());
        }
    }


    /**
     * Builds one JSON object per ad. adid is the ad's index in the list as a string, e.g. "0",
     * "1". A null or empty list gives an empty array.
     */
    private JSONArray toJsonArray(List<NativeUnifiedADData> adList) {
        if (ListUtils.isEmpty(adList)) return new JSONArray();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < adList.size(); i++) {
            NativeUnifiedADData ad = adList.get(i);
            JSONObject json = new JSONObject();
            JsonUtils.put(json, "adid", String.valueOf(i));
            JsonUtils.put(json, "title", ad.getTitle());
            JsonUtils.put(json, "desc", ad.getDesc());
            JsonUtils.put(json, "imgurl", getImageUrl(ad));
            JsonUtils.put(json, "iconurl", ad.getIconUrl());
            //----------额外参数-----------
            JsonUtils.put(json, "downloadCount", ad.getDownloadCount());
            JsonUtils.put(json, "appScore", ad.getAppScore());
            JsonUtils.put(json, "appPrice", ad.getAppPrice());
            jsonArray.put(json);
        }
        return jsonArray;
    }


    /**
     * Prefers the first entry of the image list and falls back to getImgUrl when the list is
     * empty. It also falls back when reading the list throws any Exception or Error.
     */
    private String getImageUrl(NativeUnifiedADData ad) {
        String imgurl;
        try {
            List<String> imgList = ad.getImgList();
            if (ListUtils.isEmpty(imgList)) {
                imgurl = ad.getImgUrl();
            } else {
                imgurl = imgList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            imgurl = ad.getImgUrl();
        } catch (Error r) {
            r.printStackTrace();
            imgurl = ad.getImgUrl();
        }
        return imgurl;
    }


    /**
     * Per-request callback holder. Its fields are read by TemplateEventListener to route view
     * events back to the right BaseAd, adType and posId.
     */
    class NativeListener implements NativeADUnifiedListener {

        private final GdtNativeChannel channel;
        private final BaseAd baseAd;
        private final int adType;
        private final String posId;
        private final long startTime;
        private final Context context;
        private final String codeId;

        NativeListener(GdtNativeChannel channel, BaseAd baseAd, int adType, String posId, long startTime,
                       Context context, String codeId) {
            this.channel = channel;
            this.baseAd = baseAd;
            this.adType = adType;
            this.posId = posId;
            this.startTime = startTime;
            this.context = context;
            this.codeId = codeId;
        }

        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            // The success entry is recorded before filtering, so a batch that is entirely
            // unsupported gets a second addChannelResult under the same key at the else branch.
            baseAd.addChannelResult(String.valueOf(adType),
                    AdRequestApi.buildEventJson(adType, "1", 1, posId, startTime, 0));
            final List<GdtTemplateView> templateViews = new ArrayList<>();
            // 移除不支持的广告类型
            for (int j = 0; j < list.size(); j++) {
                NativeUnifiedADData ad = list.get(j);
                if (ad.getAdPatternType() == 2
                        || ad.getAdPatternType() == 3) {
                    list.remove(j);
                    j--;
                }
            }
            if (!ListUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    GdtTemplateView templateView = new GdtTemplateView(context, list.get(i), baseAd.getAdConfiguration());
                    // Each view gets its own TemplateEventListener, all sharing this
                    // NativeListener's context.
                    templateView.setListener(new TemplateEventListener(NativeListener.this));
                    templateViews.add(templateView);
                }
                baseAd.notifyTemplateAdLoad(channel.buildAdViews(context, templateViews));
                // reportAdResult runs only when at least one supported ad remains.
                AdRequestApi.reportAdResult(context, codeId,
                        -2, baseAd.getChannelResultMap());
            } else {
                baseAd.addChannelResult(String.valueOf(adType),
                        AdRequestApi.buildEventJson(adType, "-1", 0, posId, startTime, 0));
                // All ads filtered out is reported as failure code 0.
                baseAd.notifyFailed(adType, 0, "不支持的广告类型");
            }
            // Runs in both branches with the filtered list, so an all-unsupported batch uploads an
            // empty array.
            AdRequestApi.uploadAdList(context, codeId, adType, posId, channel.toJsonArray(list), null);
        }

        @Override
        public void onNoAD(AdError adError) {
            int generalErrorCode = adError.getErrorCode();
            CshLogger.e(TAG, "ErrorCode:" + generalErrorCode + "--ErrorMsg:" + adError.getErrorMsg());
            // Same code mapping as the express channel: adType and a positive error code joined by
            // "_", else "-1".
            baseAd.addChannelResult(String.valueOf(adType),
                    AdRequestApi.buildEventJson(adType, generalErrorCode > 0
                            ? adType + "_" + generalErrorCode : "-1", 0, posId, startTime, 0));
            baseAd.notifyFailed(adType, generalErrorCode, adError.getErrorMsg());
        }

        /**
         * Turns view-level AdListener events from GdtTemplateView into BaseAd template
         * notifications, reading state through the enclosing NativeListener.
         */
        class TemplateEventListener implements AdListener {
            private final NativeListener nativeListener;

            TemplateEventListener(NativeListener nativeListener) {
                this.nativeListener = nativeListener;
            }

            @Override
            public void onRenderFail(View templateWidget, int code, String msg) {
                CshLogger.e(TAG, msg);
                nativeListener.baseAd.notifyTemplateRenderFail(templateWidget, code, msg);
            }

            @Override
            public void onClicked(View templateWidget) {
                CshLogger.d(TAG, "onADClicked");
                nativeListener.baseAd.notifyTemplateAdClicked(templateWidget, nativeListener.adType, nativeListener.posId);
            }

            @Override
            public void onExposed(View templateWidget) {
                CshLogger.d(TAG, "onADExposed");
                nativeListener.baseAd.notifyTemplateAdExposure(templateWidget, nativeListener.adType, nativeListener.posId);
            }
        }
    }

    /**
     * No-op: once loadData is called, this channel cannot stop the request.
     */
    @Override
    public void cancel() {
    }

    /**
     * Wraps each view in a NativeAdWrapper in input order; null or empty input gives an empty
     * list.
     */
    public List<ICshNativeAdView> buildAdViews(Context context, List<GdtTemplateView> mAdViews) {
        List<ICshNativeAdView> adViews = new ArrayList<>();
        if (mAdViews != null && !mAdViews.isEmpty()) {
            for (GdtTemplateView view : mAdViews) {
                NativeAdWrapper nativeAdView = new NativeAdWrapper();
                nativeAdView.setAdView(view);
                adViews.add(nativeAdView);
            }
        }
        return adViews;

    }
}
