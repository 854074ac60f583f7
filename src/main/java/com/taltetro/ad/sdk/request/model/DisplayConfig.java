/*
 * Parses the display section of an ad reply: style, size, delay and the list of ImageInfo
 * materials.
 */
package com.taltetro.ad.sdk.request.model;

import com.taltetro.ad.sdk.util.JsonKeys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisplayConfig {
    private List<ImageInfo> materials;
    private int delay;
    private int style;
    private int width;
    private int height;

    public static DisplayConfig parse(JSONObject jo) {
        if (jo == null) return null;

        DisplayConfig item = new DisplayConfig();
        // Each missing integer key defaults to 0. For example, {style: 2} gives style 2 with
        // width, height and delay all 0.
        item.setStyle(jo.optInt(JsonKeys.DISPLAY_STYLE));
        item.setReservedText(jo.optString(JsonKeys.DISPLAY_TEXT));
        item.setWidth(jo.optInt(JsonKeys.DISPLAY_WIDTH));
        item.setHeight(jo.optInt(JsonKeys.DISPLAY_HEIGHT));
        item.setDelay(jo.optInt(JsonKeys.DISPLAY_DELAY));

        // With no array, materials stays null. A non-object element adds a null ImageInfo.
        JSONArray arrayMaterials = jo.optJSONArray(JsonKeys.DISPLAY_MATERIALS);
        if (arrayMaterials != null) {
            List<ImageInfo> items = new ArrayList<>();
            for (int i = 0; i < arrayMaterials.length(); ++i) {
                items.add(ImageInfo.parse(arrayMaterials.optJSONObject(i)));
            }
            item.setMaterials(items);
        }
        return item;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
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

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setReservedText(String reservedText) {

    }

    public List<ImageInfo> getMaterials() {
        return materials;
    }

    public void setMaterials(List<ImageInfo> materials) {
        this.materials = materials;
    }
}
