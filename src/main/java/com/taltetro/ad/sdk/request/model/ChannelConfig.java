/*
 * Parses the channel section of an ad reply into a list of ChannelInfo2 entries.
 */
package com.taltetro.ad.sdk.request.model;

import com.taltetro.ad.sdk.util.JsonKeys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelConfig {
    private List<ChannelInfo2> channels;

    public static ChannelConfig parse(JSONObject jo) {
        if (jo == null) return null;

        ChannelConfig item = new ChannelConfig();
        // The count value is read but not kept.
        item.setReservedCount(jo.optInt(JsonKeys.CHANNEL_COUNT));

        // With no array, channels stays null. Elements that are not objects become null entries,
        // so the list size always matches the array length.
        JSONArray arrayChannels = jo.optJSONArray(JsonKeys.CHANNEL_LIST);
        if (arrayChannels != null) {
            List<ChannelInfo2> items = new ArrayList<>();
            for (int i = 0; i < arrayChannels.length(); ++i) {
                items.add(ChannelInfo2.parse(arrayChannels.optJSONObject(i)));
            }
            item.setChannels(items);
        }
        return item;
    }

    public List<ChannelInfo2> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelInfo2> channels) {
        this.channels = channels;
    }

    public void setReservedCount(int reservedCount) {

    }
}
