/*
 * Loads native ads through the SDK's own request and turns each returned ad into a template view.
 * load() creates a NativeAdRequest with a NativeLoadCallback that remembers the BaseAd, the
 * requested ad type and the start time. On success the callback records a channel result on the
 * BaseAd, builds one template view per AdInfo from the show strategy's tracking config, reports
 * the channel results, and hands the views to the BaseAd wrapped as NativeAdView objects. Failures
 * end in BaseAd.notifyFailed, and each view's render, click and exposure events reach the BaseAd
 * through TemplateViewListener.
 */
package com.taltetro.ad.sdk.loader.nativead;

import android.content.Context;
import android.view.View;

import com.taltetro.ad.sdk.base.BaseAd;
import com.taltetro.ad.sdk.config.AdConfiguration;
import com.taltetro.ad.sdk.listener.AdListener;
import com.taltetro.ad.sdk.listener.ICshNativeAdView;
import com.taltetro.ad.sdk.loader.AdLoader;
import com.taltetro.ad.sdk.callback2.AdLoadCallback;
import com.taltetro.ad.sdk.template.BigImgLandscapeTemplate;
import com.taltetro.ad.sdk.template.BottomTxtXuanfuTemplate;
import com.taltetro.ad.sdk.template.FloatingTextView;
import com.taltetro.ad.sdk.template.LeftImgRightTxtTemplate;
import com.taltetro.ad.sdk.template.LeftTxtRightImgTemplate;
import com.taltetro.ad.sdk.template.MarqueeTemplate;
import com.taltetro.ad.sdk.template.MultiThreeImgTemplate;
import com.taltetro.ad.sdk.template.TopImgBottomTxtTemplate;
import com.taltetro.ad.sdk.template.TopTextBottomImageView;
import com.taltetro.ad.sdk.template.TwoImageTwoTextView;
import com.taltetro.ad.sdk.template.XuanfuTopImgBtmTxtTemplate;
import com.taltetro.ad.sdk.template.XuanfuTopTxtBtmImgTemplate;
import com.taltetro.ad.sdk.widget.BaseTemplateView;
import com.taltetro.ad.sdk.request.AdRequestApi;
import com.taltetro.ad.sdk.request.model.AdShowStrategyInfo;
import com.taltetro.ad.sdk.request.model.TrackingConfig;
import com.taltetro.ad.sdk.request.model.response.AdInfo;
import com.taltetro.ad.sdk.request.model.response.AdResponse;
import com.taltetro.ad.sdk.util.CshLogger;
import com.taltetro.ad.sdk.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeAdChannel implements AdLoader {
    static final String TAG = "a";

    @Override
    public void load(BaseAd baseAd, int adType) {
        try {
            // Captured before the request and passed to buildEventJson on both the success and the
            // error path.
            long channelStartTime = System.currentTimeMillis();
            NativeAdRequest nativeAdRequest = new NativeAdRequest(baseAd.getContext(), adType,baseAd.getAdConfiguration().getCodeId());
            nativeAdRequest.setCallback(new NativeLoadCallback(this, baseAd, adType, channelStartTime));
            nativeAdRequest.request();
        } catch (Exception e) {
            e.printStackTrace();
            baseAd.notifyFailed(adType,0, e.getMessage());
        }
    }

    @Override
    public void cancel() {

    }

    /**
     * Wraps each template view in a NativeAdView, keeping the input order; a null or empty input
     * returns a new empty list, never null.
     */
    public List<ICshNativeAdView> wrapViews(List<BaseTemplateView> source) {
        List<ICshNativeAdView> views = new ArrayList<>();
        if (source == null || source.isEmpty()) {
            return views;
        }
        for (BaseTemplateView baseTemplateView:source) {
            NativeAdView nativeAdView = new NativeAdView();
            nativeAdView.setAdView(baseTemplateView);
            views.add(nativeAdView);
        }
        return views;
    }

    /**
     * Holds the per-load state: the channel used to wrap views, the BaseAd to notify, the
     * requested ad type and the load start time. load() creates a fresh instance for every call.
     */
    class NativeLoadCallback implements AdLoadCallback {
        final NativeAdChannel channel;
        final BaseAd baseAd;
        final int adType;
        final long startTime;
        NativeLoadCallback(NativeAdChannel channel, BaseAd baseAd, int adType, long startTime) {
            this.channel = channel;
            this.baseAd = baseAd;
            this.adType = adType;
            this.startTime = startTime;
        }
        @Override
        public void onSuccess(List<AdInfo> adInfos, AdResponse adResponse) {
            Context context = baseAd.getContext();
            // The response's own ad type wins when it is positive. A request for 3 with response
            // type 7 gives 7, while response type 0 or a null response keeps 3. This value only
            // keys the channel result and the event JSON; the template views below still receive
            // the requested adType.
            int realAdType = adType;
            if (adResponse != null && adResponse.getAdType() > 0) {
                realAdType = adResponse.getAdType();
            }
            // The success event is recorded before the template check, so it is present in the
            // result map even if the load then fails with 2009.
            String eventResult = AdRequestApi.buildEventJson(realAdType, "1", 1, "0", startTime, 0);
            baseAd.addChannelResult(String.valueOf(realAdType), eventResult);
            AdConfiguration cshConfig = baseAd.getAdConfiguration();
            // Stores the current time as the show time for this code id as soon as ads arrive,
            // before any template view is built.
            AdRequestApi.recordShowTime(context, cshConfig.getCodeId(), System.currentTimeMillis());
            AdShowStrategyInfo adShowStrategyInfo = baseAd.getAdShowStrategyInfo();
            // Without a show strategy that carries a tracking config there is no way to choose a
            // template, so the load fails with 2009 even though ads were returned.
            if (adShowStrategyInfo != null && adShowStrategyInfo.getTrackingConfig() != null) {
                TrackingConfig trackingConfig = adShowStrategyInfo.getTrackingConfig();
                BaseTemplateView baseTemplateView;
                List<BaseTemplateView> templateViewList = new ArrayList<>();
                // When ListUtils.isEmpty reports the list as empty, view building is skipped, but
                // reporting and notifyTemplateAdLoad still run, and the BaseAd then receives an
                // empty list.
                if (!ListUtils.isEmpty(adInfos)) {
                    for (AdInfo nativeAd:adInfos){
                        // Relies on adResponse being non-null whenever the list has items, which
                        // NativeAdRequest guarantees because it reads the list from that response.
                        // Each ad is stamped with the response's request id and batch id.
                        nativeAd.setRequestId(adResponse.getRequestId());
                        nativeAd.setBatchId(adResponse.getBatchId());
                        String template = trackingConfig.getName();
                        // The interval chooses the layout only when count is exactly 6. For
                        // example, count 6 with interval 54 builds a MarqueeTemplate, and count 6
                        // with interval 12 falls to the default TopImgBottomTxtTemplate. Any other
                        // count always uses TopImgBottomTxtTemplate.
                        if(trackingConfig.getCount() == 6){
                            switch (trackingConfig.getInterval()){
                                case 1:
                                    baseTemplateView = new TopImgBottomTxtTemplate(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                                    break;
                                case 2:
                                    baseTemplateView = new TopTextBottomImageView(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                                    break;
                                case 3:
                                    baseTemplateView = new LeftImgRightTxtTemplate(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                                    break;
                                case 4:
                                    baseTemplateView = new LeftTxtRightImgTemplate(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                                    break;
                                case 5:
                                    baseTemplateView = new BottomTxtXuanfuTemplate(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                                    break;
                                case 6:
                                    baseTemplateView = new BigImgLandscapeTemplate(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                                    break;
                                case 7:
                                    baseTemplateView = new MultiThreeImgTemplate(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                                    break;
                                case 8:
                                    baseTemplateView = new TwoImageTwoTextView(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                                    break;
                                case 9:
                                    baseTemplateView = new XuanfuTopImgBtmTxtTemplate(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                                    break;
                                case 10:
                                    baseTemplateView = new XuanfuTopTxtBtmImgTemplate(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                                    break;
                                case 11:
                                    baseTemplateView = new FloatingTextView(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                                    break;
                                case 54:
                                    baseTemplateView = new MarqueeTemplate(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                                    break;
                                default:
                                    baseTemplateView = new TopImgBottomTxtTemplate(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                                    break;
                            }
                        }else {
                            baseTemplateView = new TopImgBottomTxtTemplate(context, nativeAd, template, cshConfig, adType, baseAd.getAdShowStrategyInfo());
                        }
                        // Each view gets its own listener tied to this callback, so its events
                        // reach this load's BaseAd with the requested ad type.
                        baseTemplateView.setListener(new TemplateViewListener(this));
                        templateViewList.add(baseTemplateView);
                    }

                }
                // 上报渠道返回的结果
                AdRequestApi.reportAdResult(context, baseAd.getAdConfiguration().getCodeId(), -2, baseAd.getChannelResultMap());
                // 成功返回
                baseAd.notifyTemplateAdLoad(channel.wrapViews(templateViewList));
            }else {
                CshLogger.e(TAG, "ErrorCode:2009--ErrorMsg:模板不匹配");
                baseAd.notifyFailed(adType,2009, "模板不匹配");
            }
        }

        @Override
        public void onError(int code, String msg) {
            CshLogger.e(TAG, "ErrorCode:" + code + "--ErrorMsg:" + msg);
            // Positive codes are prefixed with the requested type, so type 3 with code 2004 gives
            // 3_2004, while zero or negative codes collapse to -1. The code and message passed to
            // notifyFailed are unchanged.
            String errCode = code > 0 ?adType + "_" + code : "-1";
            String eventResult = AdRequestApi.buildEventJson(adType, errCode, 0, "0", startTime, 0);
            // Keyed by the requested type, because no response type is available on this path.
            baseAd.addChannelResult(String.valueOf(adType), eventResult);
            baseAd.notifyFailed(adType,code,msg);
        }

        /**
         * Forwards each template view event to this load's BaseAd; clicks and exposures carry the
         * requested ad type and an empty string.
         */
        class TemplateViewListener implements AdListener {
            final NativeLoadCallback callback;
            TemplateViewListener(NativeLoadCallback callback) {
                this.callback = callback;
            }
            @Override
            public void onRenderFail(View view, int code, String msg) {
                callback.baseAd.notifyTemplateRenderFail(view, code, msg);
            }

            @Override
            public void onClick(View view) {
                callback.baseAd.notifyTemplateAdClicked(view, callback.adType, "");
            }

            @Override
            public void onExposure(View view) {
                callback.baseAd.notifyTemplateAdExposure(view, callback.adType, "");
            }
        }
    }
}
