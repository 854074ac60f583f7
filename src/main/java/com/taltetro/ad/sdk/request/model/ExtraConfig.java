/*
 * Parses a JSON string holding an enabled flag and an integer list taken from the data key.
 * ChannelInfo2 feeds it the channel url text.
 */
package com.taltetro.ad.sdk.request.model;

import android.text.TextUtils;

import com.taltetro.ad.sdk.util.JsonUtils;

import java.util.List;

import org.json.JSONObject;

public class ExtraConfig {
    private boolean enabled;
    private List<Integer> values;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns null for an empty string or invalid JSON, printing the exception in the second case.
     */
    public static ExtraConfig parseFrom(String data) {
        if (TextUtils.isEmpty(data)) return null;

        try {
            JSONObject jo = new JSONObject(data);
            return parse(jo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ExtraConfig parse(JSONObject jo) {
        if (jo == null) return null;
        ExtraConfig imgInfo = new ExtraConfig();
        // A missing enabled key gives false; the list conversion of data is left to
        // JsonUtils.toIntegerList.
        imgInfo.setEnabled(jo.optBoolean("enabled"));
        imgInfo.setValues(JsonUtils.toIntegerList(jo.optJSONArray("data")));
        return imgInfo;
    }

    public List<Integer> getValues() {
        return values;
    }

    public void setValues(List<Integer> values) {
        this.values = values;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
