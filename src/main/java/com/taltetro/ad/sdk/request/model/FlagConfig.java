/*
 * Parses four settings from JSON text or an object: enabled, visible and silent flags plus an
 * integer level. isUnrestricted combines the three flags.
 */
package com.taltetro.ad.sdk.request.model;

import android.text.TextUtils;

import com.taltetro.ad.sdk.util.JsonKeys;

import org.json.JSONObject;

public class FlagConfig {

    private boolean enabled;
    private int level;
    private boolean visible;
    private boolean silent;

    /**
     * Returns null for an empty string or invalid JSON, printing the exception in the second case.
     */
    public static FlagConfig parseFrom(String data) {
        if (TextUtils.isEmpty(data)) return null;

        try {
            JSONObject jo = new JSONObject(data);
            return parse(jo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static FlagConfig parse(JSONObject jo) {
        if (jo == null) return null;
        FlagConfig flagInfo = new FlagConfig();
        // Missing boolean keys read as false and a missing level reads as 0. An empty object
        // therefore gives an unrestricted config.
        flagInfo.setEnabled(jo.optBoolean(JsonKeys.FLAG_ENABLED));
        flagInfo.setVisible(jo.optBoolean(JsonKeys.FLAG_VISIBLE));
        flagInfo.setSilent(jo.optBoolean(JsonKeys.FLAG_SILENT));
        flagInfo.setLevel(jo.optInt(JsonKeys.FLAG_LEVEL));
        return flagInfo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * 三个开关均未开启时返回true
     */
    public boolean isUnrestricted() {
        return !enabled && !visible && !silent;
    }
}
