/*
 * Runnable that turns the held JSON object into a string, passes it through encryptContent on one
 * manager helper and saves the output with another, reporting any failure instead of throwing.
 */
package com.mobile.auth.gatewayauth.manager;

import com.mobile.auth.gatewayauth.ErrorReporter;
import org.json.JSONObject;

class TokenMaskManagerClosure8 implements Runnable {
    final TokenMaskManager manager;
    final JSONObject maskInfo;
    
    TokenMaskManagerClosure8(TokenMaskManager manager, JSONObject jsonobject)
    {
        this.manager = manager;
        this.maskInfo = jsonobject;
    }

    @Override
    public void run()
    {
        try
        {
            // Encryption runs before saving, so if either step throws, nothing is saved and the
            // error goes to the reporter.
            TokenMaskManager.access$10800(manager).save(TokenMaskManager.access$10600(manager).encryptContent(maskInfo.toString()));
            return;
        }
        catch (Throwable throwable)
        {
            ErrorReporter.report(throwable);
        }
        return;
    }
}
