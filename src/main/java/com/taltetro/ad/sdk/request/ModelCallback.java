/*
 * Second callback bridge, for replies whose parsed type extends EmptyResponse. StatusCallback
 * receives the HttpResponse, optionally parses the JSON body through its subclass, and calls the
 * wrapped ModelCallback. Unlike ApiCallback.ParsingCallback, it checks no server status code: any
 * non-null parsed object counts as success.
 */
package com.taltetro.ad.sdk.request;

import com.taltetro.ad.sdk.net.http.HttpRequest;
import com.taltetro.ad.sdk.net.http.HttpResponse;
import com.taltetro.ad.sdk.net.http.ResponseListener;
import com.taltetro.ad.sdk.request.model.EmptyResponse;

import org.json.JSONObject;

public abstract class ModelCallback<T extends EmptyResponse> {

    public void onSuccess(String response, T responseObj) {
        onData(responseObj);
    }

    /**
     * Subclasses must handle failures themselves, since nothing here forwards them elsewhere.
     */
    public abstract void onFailure(int code, String message, HttpRequest request);

    public abstract void onData(T response);

    /**
     * 解析状态码
     */
    public static abstract class StatusCallback<T extends EmptyResponse> implements ResponseListener {
        private ModelCallback listener;
        /**
         * When true, the body is not parsed at all and success is reported with a null object.
         */
        private boolean rawMode = false;

        public StatusCallback(ModelCallback listener, boolean rawMode) {
            this.listener = listener;
            this.rawMode = rawMode;
        }

        @Override
        public void onResponse(HttpResponse response) {
            // A null listener drops the reply without any processing.
            if (listener == null) return;

            // Both 200 and 302 count as success here, while the ApiCallback path accepts only 200.
            if (response.getCode() == 200 || response.getCode() == 302) {
                try {
                    if (!rawMode) {
                        // A body that is not a JSON object throws JSONException, which the catch
                        // reports as code 0.
                        T statusResponse = parseResponse(new JSONObject(response.getMessage()));
                        if (statusResponse != null) {
                            listener.onSuccess(response.getMessage(), statusResponse);
                        } else {
                            // A null result from parseResponse is reported as code -1, not as an
                            // exception.
                            listener.onFailure(-1, "statusInfo is null", response.getRequest());
                        }
                    } else {
                        // The listener gets the raw body string, and onData receives null through
                        // the default onSuccess.
                        listener.onSuccess(response.getMessage(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailure(0, "数据格式异常（" + e.getMessage() + "）", response.getRequest());
                }
            } else {
                listener.onFailure(response.getCode(), response.getMessage(), response.getRequest());
            }
        }

        protected abstract T parseResponse(JSONObject jo);
    }
}
