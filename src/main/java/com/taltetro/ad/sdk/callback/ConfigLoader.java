/*
 * Sends a configuration request at most once per day. After the flag and date checks it builds the
 * request on a new single-thread executor, adds device fields to a JSON body according to the
 * flags, encrypts the body and hands the network call to the shared TaskScheduler. Only a
 * successful response records the time, so after an error the next call tries again. ReadyCallback
 * reports either outcome.
 */
package com.taltetro.ad.sdk.callback;

import android.content.Context;

import com.taltetro.ad.sdk.SdkConfig;
import com.taltetro.ad.sdk.request.AdRequestApi;
import com.taltetro.ad.sdk.request.ApiCallback;
import com.taltetro.ad.sdk.request.model.AdRequest;
import com.taltetro.ad.sdk.request.model.FlagConfig;
import com.taltetro.ad.sdk.request.model.StatusResponse;
import com.taltetro.ad.sdk.util.CshLogger;
import com.taltetro.ad.sdk.util.DeviceInfo;
import com.taltetro.ad.sdk.util.DeviceJson;
import com.taltetro.ad.sdk.util.Encryptor;
import com.taltetro.ad.sdk.util.JsonKeys;
import com.taltetro.ad.sdk.util.JsonUtils;
import com.taltetro.ad.sdk.util.PrefStore;
import com.taltetro.ad.sdk.util.TaskScheduler;
import com.taltetro.ad.sdk.util.TimeUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ConfigLoader {

    public static void load(final Context context, final FlagConfig flags,
                            final ReadyCallback callback) {
        try {
            // With unrestricted flags nothing is sent and the callback is never called.
            if (flags.isUnrestricted()) {
                return;
            }
            final PrefStore prefStore = new PrefStore(context);
            // If a success was already stored the same day, the method also returns without
            // calling the callback.
            if (TimeUtils.isSameDay(System.currentTimeMillis(), prefStore.getLastTime())) {
                return;
            }
            // A new executor is created on each call that gets this far; the catch below only
            // covers exceptions thrown before the task is queued, not those thrown inside it.
            final Executor executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    final AdRequest request = new AdRequest(context);
                    request.putParam("k", (Object) "k5");
                    JSONObject jsonObject = new JSONObject();
                    JsonUtils.put(jsonObject, JsonKeys.KEY_APP_ID, String.valueOf(SdkConfig.INSTANCE.getAppId()));
                    JsonUtils.put(jsonObject, JsonKeys.KEY_SDK_CODE, Integer.valueOf(JsonKeys.SDK_CODE));
                    // Each flag adds its own field on its own: network type, device info together
                    // with the user agent, and carrier.
                    if (flags.isSilent()) {
                        JsonUtils.put(jsonObject, JsonKeys.KEY_NETWORK_TYPE, DeviceInfo.getNetworkType(context));
                    }
                    if (flags.isVisible()) {
                        DeviceJson.putDevice(jsonObject, DeviceInfo.getDeviceInfo(context));
                        DeviceJson.putUserAgent(jsonObject, DeviceInfo.getUserAgent(context));
                    }
                    if (flags.isEnabled()) {
                        JsonUtils.put(jsonObject, JsonKeys.KEY_CARRIER, DeviceInfo.getCarrier(context));
                    }
                    // The whole JSON body is sent encrypted as the p parameter.
                    request.putParam("p", (Object) Encryptor.encrypt(jsonObject.toString()));
                    TaskScheduler.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            AdRequestApi.requestConfig(request, new ApiCallback<StatusResponse>() {
                                @Override
                                public void onData(StatusResponse data) {
                                    // Because the time is saved only here, later calls on the same
                                    // day return early at the date check.
                                    prefStore.setLastTime(System.currentTimeMillis());
                                    if (callback != null) {
                                        callback.onReady();
                                    }
                                }

                                @Override
                                public void onError(int code, String errMsg) {
                                    // The time is not saved, so the next call sends the request
                                    // again.
                                    CshLogger.e("Hack", "ErrorCode:" + code + "--ErrorMsg:" + errMsg);
                                    if (callback != null) {
                                        callback.onFailed();
                                    }
                                }
                            });
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
