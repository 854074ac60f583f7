/*
 * Callback for the result of a mask update request that only logs the outcome through a logger
 * taken from the manager. Failures are logged with the error's text, and success with a fixed
 * message. Each method catches every Throwable and reports it, so nothing propagates back to the
 * request code.
 */
package com.mobile.auth.gatewayauth.manager;

import com.mobile.auth.gatewayauth.ErrorReporter;
import com.mobile.auth.gatewayauth.manager.base.AuthError;

class TokenMaskManagerClosure9 implements RequestCallback
{

    final TokenMaskManager manager;

    TokenMaskManagerClosure9(TokenMaskManager manager)
    {
        this.manager = manager;
    }

    /**
     * CallBack when the Mask update failed.
     *
     * @param authResponse the mask update failed reason.
     */
    public void onMaskUpdateFailed(AuthError authResponse)
    {
        try
        {
            // A null error is logged as an empty string, so toString is never called on null.
            TokenMaskManager.access$10400(manager).d("Update LoginToken failed when update mask!", authResponse == null ? "" : authResponse.toString());
        }
        catch (Throwable throwable)
        {
            ErrorReporter.report(throwable);
        }
        return;
    }

    /**
     * CallBack when the Mask update successful.
     *
     * @param authResponse the update result.
     */
    public void onMaskUpdateSuccess(String authResponse)
    {
        try
        {
            TokenMaskManager.access$10400(manager).info("Update LoginToken success when update mask!");
        }
        catch (Throwable throwable)
        {
            ErrorReporter.report(throwable);
        }
        return;
    }

    @Override
    public void onError(Object authError)
    {
        try
        {
            // The cast expects an AuthError; any other type throws ClassCastException, which is
            // caught and reported here.
            onMaskUpdateFailed((AuthError) authError);
            return;
        }
        catch (Throwable throwable)
        {
            ErrorReporter.report(throwable);
        }
        return;
    }

    @Override
    public void onSuccess(Object s)
    {
        try
        {
            // A non-String result likewise fails the cast and is reported, while null passes
            // through the cast unchanged.
            onMaskUpdateSuccess((String) s);
            return;
        }
        catch (Throwable throwable)
        {
            ErrorReporter.report(throwable);
        }
        return;
    }
}
