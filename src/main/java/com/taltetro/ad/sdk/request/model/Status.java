/*
 * Carries the server code and description that ParsingCallback uses to decide success or failure.
 */
package com.taltetro.ad.sdk.request.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Status implements Serializable {

    private int code;
    private String desc;

    public static Status parse(JSONObject jo) {
        if (jo == null) return null;
        Status item = new Status();
        // A missing code becomes 0, which is not 20000, so ParsingCallback treats a status without
        // a code as a failure.
        item.setCode(jo.optInt("code"));
        item.setDesc(jo.optString("desc"));
        // The dateTime value is passed to a setter that stores nothing.
        item.setDateTime(jo.optString("dateTime"));
        return item;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "Status{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                '}';
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDateTime(String dateTime) {

    }
}
