/*
 * Plain stand-in for the phone-number one-key sign-in SDK (a carrier sign-in service that is not rebuilt):
 * every token request is refused through the listener, so the app falls back to its SMS sign-in.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
    }

    public void getLoginToken(Context context, int timeout) {
        listener.onTokenFailed("{\"code\":\"600002\",\"msg\":\"one-key sign-in is not available\"}");
    }
}
