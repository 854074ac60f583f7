/*
 * Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not on a public registry): an express ad.
 * The stand-in never loads one; see TTAdNative.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void destroy();
}
