/*
 * Process-wide singleton that sends an ad's tracking URLs for each lifecycle event and forwards
 * some events to an AdTypeListener. Each dispatch method, plus notifyShowStart, picks the matching
 * URL list from the AdTrackInfo and hands it to AdRequestApi.trackUrls. notifyShowEnd,
 * notifyDestroy, notifyAdError and notifyAdFailed only call the listener. Every method ignores a
 * null AdTrackInfo, and the listener methods do nothing while the listener is null.
 */
package com.taltetro.ad.sdk.track;

import android.content.Context;
import android.text.TextUtils;

import com.taltetro.ad.sdk.adtype.AdTypeListener;
import com.taltetro.ad.sdk.request.AdRequestApi;
import com.taltetro.ad.sdk.request.model.response.AdTrackInfo;

import java.util.List;

public class AdDispatcher {
    /**
     * Read by the listener-based notify methods; when it is null, those calls are skipped
     * entirely.
     */
    private AdTypeListener listener;
    public static AdDispatcher getInstance() {
        return AdDispatcher.SingletonHolder.INSTANCE;
    }

    public AdTypeListener getListener() {
        return listener;
    }

    public void notifyShowEnd(Context context, AdTrackInfo adResponse) {
        if (listener != null && adResponse != null) {
            listener.onShowEnd();
        }
    }

    public void dispatchExposure(Context context, AdTrackInfo response) {
        if (response != null) {
            reportList(context, response.getExposureUrls());
        }
    }

    public void dispatchClick(Context context, AdTrackInfo response) {
        if (response != null) {
            reportList(context, response.getClickUrls());
        }
    }

    public void dispatchDownload(Context context, AdTrackInfo response) {
        if (response != null) {
            reportList(context, response.getDownloadUrls());
        }
    }

    public void dispatchLanding(Context context, AdTrackInfo response) {
        if (response != null) {
            reportList(context, response.getLandingUrls());
        }
    }

    public void dispatchClose(Context context, AdTrackInfo response) {
        if (response != null) {
            reportList(context, response.getCloseUrls());
        }
    }

    public void dispatchDeeplink(Context context, AdTrackInfo response) {
        if (response != null) {
            reportList(context, response.getDeeplinkUrls());
        }
    }

    public void dispatchVideoStart(Context context, AdTrackInfo response) {
        if (response != null) {
            reportList(context, response.getVideoStartUrls());
        }
    }

    public void dispatchVideoEnd(Context context, AdTrackInfo response) {
        if (response != null) {
            reportList(context, response.getVideoEndUrls());
        }
    }

    public void notifyDestroy(Context context, AdTrackInfo response) {
        if (listener != null && response != null) {
            listener.onDestroy();
        }
    }

    private AdDispatcher() {
    }

    /**
     * Unlike the other notify methods, this one fires tracking URLs rather than calling the
     * listener, so it works even when no listener is set.
     */
    public void notifyShowStart(Context context, AdTrackInfo response) {
        if (response != null) {
            reportList(context, response.getShowStartUrls());
        }
    }

    public void notifyAdError(Context context, AdTrackInfo adResponse) {
        if (listener != null && adResponse != null) {
            listener.onAdError();
        }
    }

    public void notifyAdFailed(Context context, AdTrackInfo response, String errMsg) {
        if (listener != null && response != null) {
            listener.onAdFailed(errorCodeFor(errMsg), errMsg, response.getAdId());
        }
    }

    /**
     * Maps a failure message to an error code by substring, checked in order so the first match
     * wins. A message containing both the download connection timeout phrase and the download
     * failed phrase yields 2025, not 2026. Null, empty or unrecognised messages give 0.
     */
    private int errorCodeFor(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return 0;
        } else if (msg.contains("下载连接超时")) {
            return 2025;
        } else if (msg.contains("下载失败")) {
            return 2026;
        } else if (msg.contains("播放地址为空")) {
            return 2024;
        } else if (msg.contains("视频播放出错")) {
            return 2023;
        }
        return 0;
    }
    private void reportList(Context context, List<String> urls) {
        AdRequestApi.trackUrls(context, urls);
    }


    /**
     * Holder class, so INSTANCE is created on the first getInstance() call, and JVM class
     * initialization ensures it is created only once.
     */
    public static class SingletonHolder{
        private static final AdDispatcher INSTANCE=new AdDispatcher();
    }
}
