/*
 * Reports show and click events for one ad slot by sending event code 201 or 202 through
 * AdRequestApi.requestAdMaterial, together with the context, code id, position id and ad type
 * given at construction.
 */
package com.taltetro.ad.sdk.event;

import android.content.Context;

import com.taltetro.ad.sdk.request.AdRequestApi;

public class AdEventReporter implements AdEventCallback {

    private String codeId;
    private String posId;
    private Context context;
    private int adType;

    public AdEventReporter(Context context, String codeId, String posId, int adType) {
        this.context = context;
        this.codeId = codeId;
        this.adType = adType;
        this.posId = posId;
    }

    public void reportShow() {
        report(201);
    }

    public void reportClick() {
        report(202);
    }

    /**
     * Only ad types 0 and 5 through 10 are sent; for any other type this call does nothing.
     */
    private void report(int event) {
        switch (adType) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                AdRequestApi.requestAdMaterial(context, codeId, posId, event, adType, "", -1);
                break;
            default:
                break;
        }
    }
}
