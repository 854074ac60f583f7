/*
 * Plain stand-in for the phone-number one-key sign-in SDK (com.mobile.auth.gatewayauth, a carrier sign-in
 * service that is not rebuilt): see PhoneNumberAuthHelper.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
