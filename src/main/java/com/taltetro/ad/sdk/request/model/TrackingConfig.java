/*
 * Parses the tracking section of an ad reply into a name, an interval and a count.
 */
package com.taltetro.ad.sdk.request.model;

import com.taltetro.ad.sdk.util.JsonKeys;

import org.json.JSONObject;

public class TrackingConfig {

    private String name;
    private int count;
    private int interval;

    public static TrackingConfig parse(JSONObject jo) {
        if (jo == null) return null;

        TrackingConfig item = new TrackingConfig();
        // Missing keys give an empty name and an interval and count of 0.
        item.setName(jo.optString(JsonKeys.TRACKING_NAME));
        item.setInterval(jo.optInt(JsonKeys.TRACKING_INTERVAL));
        item.setCount(jo.optInt(JsonKeys.TRACKING_COUNT));
        return item;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
