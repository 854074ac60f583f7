/*
 * Reports whether the configuration request succeeded or failed, carrying no data.
 */
package com.taltetro.ad.sdk.callback;

public interface ReadyCallback {
    void onReady();
    void onFailed();
}
