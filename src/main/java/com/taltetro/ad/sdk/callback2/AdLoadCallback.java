package com.taltetro.ad.sdk.callback2;

import com.taltetro.ad.sdk.request.model.ad.AdInfo;
import com.taltetro.ad.sdk.request.model.ad.AdResult;

import java.util.List;

/**
 * 广告加载回调
 */
public interface AdLoadCallback {

    /**
     * 广告加载回调成功
     * @param adInfoList 广告
     * @param msg 加载结果
     */
    void onSuccess(List<AdInfo> adInfoList, AdResult msg);

    /**
     * 广告加载失败
     * @param errorCode 失败码
     * @param message 错误描述信息
     */
    void onError(int errorCode, String message);
}
