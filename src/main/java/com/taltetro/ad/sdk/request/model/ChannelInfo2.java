/*
 * Holds one channel's name and url. The url text can also be read as JSON into an ExtraConfig.
 */
package com.taltetro.ad.sdk.request.model;

import com.taltetro.ad.sdk.util.JsonKeys;

import org.json.JSONObject;

public class ChannelInfo2 {

    private String name;
    private String url;

    public static ChannelInfo2 parse(JSONObject jo) {
        if (jo == null) return null;

        ChannelInfo2 item = new ChannelInfo2();
        // Missing keys give empty strings, not null.
        item.setName(jo.optString(JsonKeys.CHANNEL_NAME));
        item.setUrl(jo.optString(JsonKeys.CHANNEL_URL));
        return item;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The url string is parsed as JSON again on every call. The result is null if the string is
     * empty or is not a JSON object.
     */
    public ExtraConfig getExtraConfig() {
        ExtraConfig config = ExtraConfig.parseFrom(getUrl());
        return config;
    }
}
