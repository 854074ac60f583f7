/*
 * Contract for loaders that start and cancel ad loading for a BaseAd.
 */
package com.taltetro.ad.sdk.loader;

import com.taltetro.ad.sdk.base.BaseAd;

public interface AdLoader {

    /**
     * 发起广告加载流程
     */
    void load(BaseAd baseAd, int adType);

    /**
     * 请求取消
     */
    void cancel();
}
