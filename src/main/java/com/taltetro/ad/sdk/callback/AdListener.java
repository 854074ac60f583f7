/*
 * Callback that gets a string on success, or a code and a message on error.
 */
package com.taltetro.ad.sdk.callback;

public interface AdListener {
    void onSuccess(String str);
    void onError(int i, String str);
}
