/*
 * Holds the single link URL from an ad reply; a missing key gives an empty string.
 */
package com.taltetro.ad.sdk.request.model;

import com.taltetro.ad.sdk.util.JsonKeys;

import org.json.JSONObject;

public class LinkInfo {

    private String url;

    public static LinkInfo parse(JSONObject jo) {
        if (jo == null) return null;

        LinkInfo item = new LinkInfo();
        item.setUrl(jo.optString(JsonKeys.LINK_URL));
        return item;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
