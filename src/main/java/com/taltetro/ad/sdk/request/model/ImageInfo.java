/*
 * Holds one display material as a label and an image URL parsed from JSON. DisplayConfig fills its
 * materials list with these.
 */
package com.taltetro.ad.sdk.request.model;

import com.taltetro.ad.sdk.util.JsonKeys;

import org.json.JSONObject;

public class ImageInfo {
    private String label;
    private String imageUrl;

    public static ImageInfo parse(JSONObject jo) {
        if (jo == null) return null;
        ImageInfo imgInfo = new ImageInfo();
        // Missing keys give empty strings, not null.
        imgInfo.setLabel(jo.optString(JsonKeys.IMAGE_LABEL));
        imgInfo.setImageUrl(jo.optString(JsonKeys.IMAGE_URL));
        return imgInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
