/*
 * Sends an ad data request to the data endpoint by POST and passes the decrypted result text to an
 * AdListener. A ParsingCallback turns the HTTP reply into a ContentResponse and checks its status.
 * It then calls the inner ApiCallback: onSuccess decrypts the ret text, and HTTP, format or status
 * failures reach listener.onError through onFailure.
 */
package com.taltetro.ad.sdk.request;

import android.text.TextUtils;

import com.taltetro.ad.sdk.callback.AdListener;
import com.taltetro.ad.sdk.request.model.AdRequest;
import com.taltetro.ad.sdk.request.model.BaseResponse2;
import com.taltetro.ad.sdk.request.model.ContentResponse;
import com.taltetro.ad.sdk.util.Encryptor;

import org.json.JSONObject;

public class AdRequester {

    /**
     * The request travels unchanged to AdRequestApi.sendPost, and its headers and body are built
     * by the caller. The listener may be null, in which case results are dropped.
     */
    public static void requestAd(AdRequest request, final AdListener listener) {
        AdRequestApi.sendPost(ApiUrls.Endpoints.getDataUrl(), request, new ApiCallback.ParsingCallback(new ApiCallback<ContentResponse>() {
            @Override
            public void onSuccess(String response, ContentResponse responseObj) {
                // The inherited onSuccess only forwards to onData, which does nothing here, so
                // this call has no effect on the outcome.
                super.onSuccess(response, responseObj);
                // A null object or an empty ret text ends the call without telling the listener at
                // all.
                if (responseObj != null && !TextUtils.isEmpty(responseObj.getText())) {
                    try {
                        String value = Encryptor.decrypt(responseObj.getText());
                        if (listener != null) listener.onResult(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if(listener != null) listener.onError(code, message);
            }

            @Override
            public void onData(ContentResponse response) {

            }
        }) {
            // The raw ParsingCallback lets this override return the ContentResponse as a
            // BaseResponse2, and ParsingCallback then reads its status.
            @Override
            protected BaseResponse2 parseResponse(JSONObject jo) {
                return parseContent(jo);
            }

            protected ContentResponse parseContent(JSONObject jo) {
                return ContentResponse.parse(jo);
            }
        });
    }

}
