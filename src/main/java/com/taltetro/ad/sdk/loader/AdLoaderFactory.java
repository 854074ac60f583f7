/*
 * Contract for choosing an AdLoader from a BaseAd and an ad type.
 */
package com.taltetro.ad.sdk.loader;

import com.taltetro.ad.sdk.base.BaseAd;

public interface AdLoaderFactory {

    /**
     * 创建 AdLoader
     */
    AdLoader createLoader(BaseAd baseAd, int adType);
}
