/*
 * Holds a rate and a list of integers parsed from one element of the ad list in AdResponse.
 */
package com.taltetro.ad.sdk.request.model;

import com.taltetro.ad.sdk.util.JsonKeys;
import com.taltetro.ad.sdk.util.JsonUtils;

import java.util.List;

import org.json.JSONObject;

public class RateConfig {

    private double rate;
    private List<Integer> values;

    public static RateConfig parse(JSONObject jo) {
        if (jo == null) return null;
        RateConfig item = new RateConfig();
        item.setValues(JsonUtils.toIntegerList(jo.optJSONArray(JsonKeys.RATE_VALUES)));
        // optDouble returns NaN when the key is missing or not numeric, so callers must handle NaN
        // and cannot rely on 0.
        item.setRate(jo.optDouble(JsonKeys.RATE));
        return item;
    }

    public double getRate() {
        return rate;
    }

    public List<Integer> getValues() {
        return values;
    }

    public void setValues(List<Integer> values) {
        this.values = values;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
