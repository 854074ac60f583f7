/*
 * Bridges raw HTTP replies to typed callbacks. ParsingCallback receives an HttpResponse, asks its
 * subclass to build a BaseResponse2 from the JSON body, and checks the embedded Status. It then
 * routes the result to the wrapped ApiCallback, where onSuccess feeds onData and onFailure feeds
 * onError unless a subclass overrides them.
 */
package com.taltetro.ad.sdk.request;

import com.taltetro.ad.sdk.net.http.HttpRequest;
import com.taltetro.ad.sdk.net.http.HttpResponse;
import com.taltetro.ad.sdk.net.http.ResponseListener;
import com.taltetro.ad.sdk.request.model.BaseResponse2;
import com.taltetro.ad.sdk.request.model.Status;

import org.json.JSONObject;

public abstract class ApiCallback<T extends BaseResponse2> {

    public void onSuccess(String response, T responseObj) {
        onData(responseObj);
    }

    /**
     * isApiFailed is true when HTTP returned 200 but the body could not be parsed or carried a
     * non-20000 status. It is false for other HTTP codes. The default ignores it and the request.
     */
    public void onFailure(int code, String message, HttpRequest request, boolean isApiFailed) {
        onError(code, message);
    }

    public abstract void onError(int code, String message);

    public abstract void onData(T response);

    /**
     * 解析HTTP请求返回JSON为实体
     */
    public static abstract class ParsingCallback<T extends BaseResponse2> implements ResponseListener {

        private ApiCallback callback;

        public ParsingCallback(ApiCallback listener) {
            this.callback = listener;
        }

        @Override
        public void onResponse(HttpResponse response) {
            // Without a wrapped callback the reply is dropped silently.
            if (callback == null) return;

            // Only HTTP 200 is parsed. Any other code, 302 included, goes to onFailure with the
            // HTTP code and the raw body as the message.
            if (response.getCode() == 200) {
                try {
                    T data = parseResponse(new JSONObject(response.getMessage()));
                    // A null parse result or a missing status object throws a NullPointerException
                    // here. The catch below reports it as code 0.
                    Status status = data.getStatus();
                    // 20000 is the only status code treated as success. For example, status {code:
                    // 40001, desc: "x"} yields onFailure(40001, "x", request, true).
                    if (status.getCode() != 20000) {
                        callback.onFailure(status.getCode(), status.getDesc(), response.getRequest(), true);
                    } else {
                        callback.onSuccess(response.getMessage(), data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse error becomes code 0 with the exception text wrapped in full-width
                    // brackets after 数据格式异常.
                    callback.onFailure(0, "数据格式异常（" + e.getMessage() + "）", response.getRequest(), true);
                }
            } else {
                callback.onFailure(response.getCode(), response.getMessage(), response.getRequest(), false);
            }
        }

        protected abstract T parseResponse(JSONObject jo);
    }
}
