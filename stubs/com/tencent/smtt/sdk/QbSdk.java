/*
 * Replacement for Tencent's X5 browser SDK (com.tencent.smtt, not served by any public registry).
 * The replacement WebView is the system android.webkit.WebView, so the X5 kernel settings have
 * nothing to configure; they are kept for inspection.
 */
package com.tencent.smtt.sdk;

import java.util.HashMap;
import java.util.Map;

public final class QbSdk {
    private static final Map<String, Object> settings = new HashMap<>();

    private QbSdk() {
    }

    public static void initTbsSettings(Map<String, Object> map) {
        settings.putAll(map);
    }
}
