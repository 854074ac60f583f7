/*
 * Holds the name and pixel size of one asset, read from a JSON object. AdResponse builds its
 * tracker list from these.
 */
package com.taltetro.ad.sdk.request.model;

import com.taltetro.ad.sdk.util.JsonKeys;

import org.json.JSONObject;

public class AdAsset {

    private String name;
    private int width; // 资源宽
    private int height; // 资源高

    public static AdAsset parse(JSONObject jo) {
        // A null object gives null, so a non-object array element becomes a null list entry.
        if (jo == null) return null;

        AdAsset item = new AdAsset();
        // Missing keys fall back to the opt defaults: an empty name and a width and height of 0.
        item.setName(jo.optString(JsonKeys.ASSET_NAME));
        item.setWidth(jo.optInt(JsonKeys.ASSET_WIDTH));
        item.setHeight(jo.optInt(JsonKeys.ASSET_HEIGHT));
        return item;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
