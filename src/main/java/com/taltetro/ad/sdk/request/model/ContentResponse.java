/*
 * Reply to the data request. It holds the status and the encrypted ret string that AdRequester
 * decrypts.
 */
package com.taltetro.ad.sdk.request.model;

import org.json.JSONObject;

public class ContentResponse extends BaseResponse2 {

    private String text;

    public static ContentResponse parse(JSONObject jo) {
        if (jo == null) return null;
        ContentResponse item = new ContentResponse();
        item.setStatus(Status.parse(jo.optJSONObject("status")));
        // A missing ret gives an empty string, so AdRequester skips decryption and calls no
        // listener method.
        item.setText(jo.optString("ret"));
        return item;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
