/*
 * Reply that carries only the status object, for calls whose success depends on the status code
 * alone.
 */
package com.taltetro.ad.sdk.request.model;

import org.json.JSONObject;

public class StatusResponse extends BaseResponse2 {

    public static StatusResponse parse(JSONObject jo) {
        if (jo == null) return null;

        StatusResponse item = new StatusResponse();
        item.setStatus(Status.parse(jo.optJSONObject("status")));
        return item;
    }
}
