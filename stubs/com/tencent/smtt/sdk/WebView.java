/*
 * Replacement for Tencent's X5 WebView (com.tencent.smtt, not served by any public registry):
 * the system android.webkit.WebView, with the X5 constructor that injects JavaScript interfaces.
 */
package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

public class WebView extends android.webkit.WebView {

    @SuppressLint("JavascriptInterface")
    public WebView(Context context, AttributeSet attrs, int defStyle, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyle);
        if (javaScriptInterfaces != null) {
            for (Map.Entry<String, Object> entry : javaScriptInterfaces.entrySet()) {
                addJavascriptInterface(entry.getValue(), entry.getKey());
            }
        }
    }
}
