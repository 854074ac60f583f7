/*
 * Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not on a public registry): the entry
 * point that hands out ad loaders (which load no ad).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final Manager manager = new Manager();

    private TTAdSdk() {
    }

    public static Manager getAdManager() {
        return manager;
    }

    public static final class Manager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative();
        }
    }
}
