/*
 * Collects the headers, query parameters, optional JSON body, file and timeout for one API call.
 * The constructor stamps identifying headers from SdkConfig and DeviceInfo, and setters then add
 * codes or content. The object goes to the HTTP layer as built, for example through AdRequester.
 */
package com.taltetro.ad.sdk.request.model;

import android.content.Context;

import com.taltetro.ad.sdk.SdkConfig;
import com.taltetro.ad.sdk.net.http.RequestBody2;
import com.taltetro.ad.sdk.util.DeviceInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class AdRequest {

    /**
     * Never null after construction, because the constructor always adds headers.
     */
    private Map<String, String> headers; // 请求头

    /**
     * Stays null until the first putParam, so readers of getParams must handle null.
     */
    private Map<String, Object> params; // 请求参数

    private RequestBody2 body; // 请求主体

    private File file;

    /**
     * Defaults to 0 unless setTimeout is called; how 0 is treated is left to the HTTP layer.
     */
    private int timeout;

    public AdRequest(Context context) {
        putHeader("platform", "Android");
        putHeader("appId", String.valueOf(SdkConfig.INSTANCE.getAppId()));
        putHeader("PackageName", DeviceInfo.getPackageName(context));
        putHeader("appver", DeviceInfo.getVersionName(context));
        // The version code is turned into a string by concatenating it with an empty string.
        putHeader("VersionCode", DeviceInfo.getVersionCode(context) + "");
        putHeader("version", SdkConfig.INSTANCE.getSdkVersion());
        putHeader("User-Agent", DeviceInfo.getUserAgent(context));
    }

    public void setCodeId(String codeId) {
        putHeader("codeid", codeId);
    }

    public void setChannelCodeId(String codeId) {
        putHeader("channelCodeId", codeId);
    }

    public void setJsonContentType() {
        putHeader("Content-Type", "application/json;charset=utf-8");
    }

    /**
     * A second put under the same key replaces the first. For example, calling setCodeId twice
     * keeps only the last code.
     */
    public void putHeader(String key, String value) {
        if (headers == null) headers = new HashMap<>();
        headers.put(key, value);
    }

    public void putParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
    }

    /**
     * 设置请求Body
     */
    public void setContentType(String data) {
        // Despite its name, this sets the request body, wrapping the given data with a JSON media
        // type. It adds no Content-Type header; setJsonContentType does that.
        this.body = new RequestBody2("application/json;charset=utf-8", data);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public RequestBody2 getBody() {
        return body;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

}
