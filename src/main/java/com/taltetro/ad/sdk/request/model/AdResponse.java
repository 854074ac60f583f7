/*
 * Models the ad reply: an ad list, tracker assets, and display, link, tracking and channel
 * settings. The parse methods accept a JSON string or object and build each part through its own
 * class parse method. Missing parts stay null.
 */
package com.taltetro.ad.sdk.request.model;

import android.text.TextUtils;

import com.taltetro.ad.sdk.util.JsonKeys;
import com.taltetro.ad.sdk.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponse extends BaseResponse2 {

    /**
     * The reply code is read from JsonKeys.AD_CODE into this field; parse does not fill the
     * inherited status.
     */
    private int code;
    private List<RateConfig> adList; // 广告列表
    private DisplayConfig displayConfig; // 展示信息
    private LinkInfo linkInfo;
    private TrackingConfig trackingConfig; // 上报信息
    private ChannelConfig channelConfig; // 频道
    private List<AdAsset> trackers;

    /**
     * Returns null for an empty string or text that is not a JSON object, after printing the
     * exception.
     */
    public static AdResponse parse(String content) {
        if (TextUtils.isEmpty(content)) return null;

        try {
            JSONObject jo = new JSONObject(content);
            return parse(jo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public List<RateConfig> getAdList() {
        return adList;
    }

    public List<AdAsset> getTrackers() {
        return trackers;
    }

    public DisplayConfig getDisplayConfig() {
        return displayConfig;
    }

    public LinkInfo getLinkInfo() {
        return linkInfo;
    }

    public TrackingConfig getTrackingConfig() {
        return trackingConfig;
    }

    public ChannelConfig getChannelConfig() {
        return channelConfig;
    }

    public static AdResponse parse(JSONObject jo) {
        if (jo == null) return null;

        AdResponse item = new AdResponse();
        item.setCode(jo.optInt(JsonKeys.AD_CODE));

        // A missing array leaves adList null, while an empty array gives an empty list, so callers
        // can tell the two apart.
        JSONArray arrayList = jo.optJSONArray(JsonKeys.AD_LIST);
        if (arrayList != null) {
            List<RateConfig> items = new ArrayList<>();
            for (int i = 0; i < arrayList.length(); ++i) {
                // A non-object element gives a null entry, because optJSONObject returns null and
                // RateConfig.parse passes it through. For example, [{...}, 5] becomes [RateConfig,
                // null].
                items.add(RateConfig.parse(arrayList.optJSONObject(i)));
            }
            item.setAdList(items);
        }

        JSONArray arrayTrackers = jo.optJSONArray(JsonKeys.AD_TRACKERS);
        if (arrayTrackers != null) {
            List<AdAsset> items = new ArrayList<>();
            for (int i = 0; i < arrayTrackers.length(); ++i) {
                // Tracker entries follow the same rule: the list keeps the array length, with null
                // for non-object elements.
                items.add(AdAsset.parse(arrayTrackers.optJSONObject(i)));
            }
            item.setTrackers(items);
        }

        // Each nested object is optional; when it is absent, the matching field is set to null.
        item.setDisplayConfig(DisplayConfig.parse(jo.optJSONObject(JsonKeys.AD_DISPLAY)));
        item.setLinkInfo(LinkInfo.parse(jo.optJSONObject(JsonKeys.AD_LINK)));
        item.setReservedTags(JsonUtils.toStringList(jo.optJSONArray(JsonKeys.AD_TAGS)));
        item.setTrackingConfig(TrackingConfig.parse(jo.optJSONObject(JsonKeys.AD_TRACKING)));
        item.setChannelConfig(ChannelConfig.parse(jo.optJSONObject(JsonKeys.AD_CHANNEL_CONFIG)));
        item.setReservedCode(jo.optInt(JsonKeys.AD_RESERVED_CODE));
        item.setReservedSize(jo.optInt(JsonKeys.AD_RESERVED_SIZE));
        return item;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setAdList(List<RateConfig> adList) {
        this.adList = adList;
    }

    public void setTrackers(List<AdAsset> trackers) {
        this.trackers = trackers;
    }

    public void setDisplayConfig(DisplayConfig displayConfig) {
        this.displayConfig = displayConfig;
    }

    public void setLinkInfo(LinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setTrackingConfig(TrackingConfig trackingConfig) {
        this.trackingConfig = trackingConfig;
    }

    public void setChannelConfig(ChannelConfig channelConfig) {
        this.channelConfig = channelConfig;
    }

    public void setReservedCode(int reservedCode) {

    }

    public void setReservedSize(int reservedSize) {

    }

    public void setReservedTags(List<String> reservedTags) {

    }
}
