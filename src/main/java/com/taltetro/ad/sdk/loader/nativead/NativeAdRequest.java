/*
 * Wraps one ad fetch for a code id and ad type and turns the HTTP result into an AdLoadCallback
 * call. A non-empty ad list goes to onSuccess along with its response, and every other outcome
 * goes to onError. The callback is read when a result arrives, so setCallback must be called
 * before then; if the callback is null, results are dropped silently.
 */
package com.taltetro.ad.sdk.loader.nativead;

import android.content.Context;
import android.text.TextUtils;

import com.taltetro.ad.sdk.callback2.AdLoadCallback;
import com.taltetro.ad.sdk.request.AdRequestApi;
import com.taltetro.ad.sdk.request.ApiCallback;
import com.taltetro.ad.sdk.net.http.HttpRequest;
import com.taltetro.ad.sdk.request.model.response.AdInfo;
import com.taltetro.ad.sdk.request.model.response.AdInfoResponse;
import com.taltetro.ad.sdk.request.model.response.AdResponse;
import com.taltetro.ad.sdk.util.CshLogger;

import java.util.List;

public class NativeAdRequest {
    private Context context;
    private int adType;
    private String codeId;
    private HttpRequest httpRequest;
    private AdLoadCallback callback;

    public NativeAdRequest(Context ctx, int adType, String codeId) {
        this.context = ctx;
        this.adType = adType;
        this.codeId = codeId;
    }

    public void request() {
        if (httpRequest == null) {
            // The first call builds the HTTP request through AdRequestApi.loadAd and keeps it.
            // Later calls reuse that request by calling start() instead of building another.
            httpRequest = AdRequestApi.loadAd(getContext(), adType, codeId, new ApiCallback<AdInfoResponse>() {
                @Override
                public void onData(AdInfoResponse response) {
                    AdResponse adResponse = response.getData() != null ? response.getData().getResponse() : null;
                    List<AdInfo> adInfos = adResponse != null ? adResponse.getAdList() : null;
                    // A missing data block, a missing response and an empty list all count as no
                    // fill and become error 2004. The server message, if present, is only logged;
                    // the callback always receives the fixed text.
                    if (adInfos == null || adInfos.isEmpty()) {
                        if (callback != null) {
                            String failMsg = !TextUtils.isEmpty(response.getMessage())
                                    ? response.getMessage() : "上游没有物料填充";
                            CshLogger.e("NativeAd", failMsg);
                            callback.onError(2004, "上游没有物料填充");
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(adInfos, adResponse);
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        CshLogger.e("NativeAd", "onFail::msg==" + msg);
                        callback.onError(code, msg);
                    }
                }
            });
        } else {
            httpRequest.start();
        }
    }

    public Context getContext() {
        return context;
    }

    public void setCallback(AdLoadCallback callback) {
        this.callback = callback;
    }
}
