/*
 * Loads and shows one rewarded video for an ad position, either from a server-supplied in-house
 * video list or from one of four network SDKs. startLoad asks AdReporter for a decision, and
 * parseResponse reads platID from the reply. It then either builds adList and currentAd and
 * pre-caches the video, or stores an AdSlotConfig and calls the matching loadXxAd method. SDK
 * callbacks, and broadcasts from the in-house player activities, are forwarded to the
 * RewardListener and reported to AdReporter. showAd must follow a load; it dispatches on platId
 * and refuses a second play through hasPlayed.
 */
package com.syrator.sdk.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.taltetro.ad.sdk.CshSDK;
import com.taltetro.ad.sdk.config.RewardVideoAdConfiguration;
import com.taltetro.ad.sdk.listener.CshRewardVideoI;
import com.taltetro.ad.sdk.listener.CshRewardVideoListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.syrator.sdk.activity.TDLandscapeVideoActivity;
import com.syrator.sdk.activity.TDPortraitVideoActivity;
import com.syrator.sdk.activity.TDWebRewardActivity;
import com.syrator.sdk.receiver.VideoCallReceiver;
import com.wangxiong.sdk.MainSDK;
import com.wangxiong.sdk.callBack.RewardVideoAdCallBack;
import com.wangxiong.sdk.view.RewardVideoLoader;

import lib.media.video.ad.reward.CshRewardLoader;
import lib.media.video.ad.loader.AdLoader;
import lib.ads.core.AdConfig;
import lib.ads.core.AdNativeFactory;
import lib.ads.core.AdReporter;
import lib.ads.core.AdTypeChecks;
import lib.ads.core.listener.RewardListener;
import lib.ads.core.net.AdRequester;
import lib.ads.core.reward.RewardInfo;
import lib.ads.core.model.AdInfo;
import lib.ads.core.model.AdSlotConfig;
import lib.ads.core.util.AdErrorCodes;
import lib.ads.core.util.AppContext;
import lib.ads.core.util.LogUtils;
import lib.ads.core.util.VideoCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TDRewardVideoLoader implements VideoCallReceiver.CallbackListener {
    /**
     * Broadcast action the player activities' events arrive on; setListener registers the same
     * literal, and unregisterCallReceiver queries receivers by this field.
     */
    public String callbackAction = "com.call.REWARDCALLBACK";
    public RewardVideoAD gdtAd;
    public CshRewardVideoI cshAd;
    public RewardVideoLoader wxAd;
    public TTAdNative ttAdNative;
    public TTRewardVideoAd ttAd;
    /**
     * platID of the last response: 1 TT, 2 GDT, 3 Csh, 4 Wx, 0 or above 10 in-house video;
     * parseResponse and showAd both switch on it.
     */
    public int platId = 0;
    /**
     * Taken from a network-type response only and sent with every event report.
     */
    public String orderNo;
    /**
     * Sent in every report and copied onto each parsed AdInfo.
     */
    public int sourceType = 3;
    /**
     * Written by detectOrientation and sent with the ad request so the server can pick a matching
     * video.
     */
    public int orientation = 1; // 0-横,1-竖
    /**
     * Set true by any network show callback or by an in-house launch; showAd then answers
     * VIDEO_PLAYED. Cleared by reset and by a successful request.
     */
    public boolean hasPlayed = false;

    public RewardListener listener;
    public Activity activity;
    public AdInfo currentAd;
    /**
     * Must be set by the caller for rewards to be reported; when null, reward callbacks still
     * reach the listener but reportReward is skipped.
     */
    public RewardInfo rewardInfo = null;
    /**
     * Slot config from a network-type response; when null, loadTtAd, loadGdtAd and loadCshAd fail
     * at once and reportAdEvent sends nothing.
     */
    public AdSlotConfig adConfig;
    public VideoCallReceiver callReceiver;
    public String adId;
    /**
     * Every in-house ad of the last response, handed whole to the player activities.
     */
    public List<AdInfo> adList = new ArrayList<>();
    /**
     * Shared by request, parse and SDK-load retries; the request and parse paths set it back to 0
     * on success or when they give up.
     */
    public int retryCount = 0;
    /**
     * uniqueId of the first and last adList items; onReceive matches broadcast data against them,
     * so show fires for the first ad and reward and close for the last. With one item both hold
     * the same id.
     */
    public String firstAdId;
    public String lastAdId;


    /**
     * detectOrientation reads the activity's resources, so activity must not be null here.
     */
    public TDRewardVideoLoader(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
        detectOrientation();
    }

    /**
     * Requires adConfig from parseResponse. Builds a RewardVideoAD whose listener maps each SDK
     * callback to the RewardListener and to a numbered report; the ad only becomes showable after
     * onADLoad.
     */
    public final void loadGdtAd() {
        if (adConfig == null) {
            if (listener != null) {
                listener.onError(AdErrorCodes.LOAD_FAILED, "加载失败");
            }
            return;
        }

        // The SDK is initialised with the slot's appId before the ad object is created for posId.
        GDTADManager.getInstance().initWith(activity, adConfig.appId);
        gdtAd = new RewardVideoAD(activity, adConfig.posId, new RewardVideoADListener() {
            @Override
            public void onADClick() {
                if (listener != null) {
                    listener.onAdClick();
                }

                // 点击上报
                if (adConfig != null && adConfig.id != null) {
                    // adConfig.id is parsed as an int for every report; a non-numeric id throws
                    // NumberFormatException inside this callback.
                    int ac = Integer.parseInt(adConfig.id);
                    AdReporter.getInstance().reportEvent(adId, sourceType, ac, 2, null, platId, orderNo, "", "", "");
                }
            }

            @Override
            public void onADClose() {
                if (listener != null) {
                    listener.onAdClose();
                }

                // 上报事件
                if (adConfig != null && adConfig.id != null) {
                    int ac = Integer.parseInt(adConfig.id);
                    AdReporter.getInstance().reportEvent(adId, sourceType, ac, 5, null, platId, orderNo, "", "", "");
                }
            }

            @Override
            public void onADExpose() {
                // 曝光
                LogUtils.log("Syrator_RewardAD", "onADExpose");
            }

            @Override
            public void onADLoad() {
                if (listener != null) {
                    listener.onADLoad();
                }
            }

            @Override
            public void onADShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
                // Marking the ad played here makes any later showAd call fail with VIDEO_PLAYED.
                hasPlayed = true;
                // 上报事件
                if (adConfig != null && adConfig.id != null) {
                    int ac = Integer.parseInt(adConfig.id);
                    AdReporter.getInstance().reportEvent(adId, sourceType, ac, 0, null, platId, orderNo, "", "", "");
                }
            }

            @Override
            public void onError(AdError adError) {
                // Only one retry: after a successful request retryCount is 0, so the first error
                // reloads and the second reaches the listener. If retryCount is already non-zero,
                // the first error is final.
                if (retryCount == 0) {
                    retryCount++;
                    loadGdtAd();
                } else {
                    if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                    // 上报事件
                    if (adConfig == null || adConfig.id == null) {
                        return;
                    }
                    int ac = Integer.parseInt(adConfig.id);
                    // Error text is sent as "code-message", for example "5004-no ad".
                    AdReporter.getInstance().reportEvent(adId, sourceType, ac, 4, null, platId, orderNo, adError.getErrorCode() + "-" + adError.getErrorMsg(), "", "");
                }
                LogUtils.log("onFail" + adError.getErrorCode() + adError.getErrorMsg());
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (listener != null) {
                    listener.onReward();
                }
                // 上报奖励
                if (adConfig != null && adConfig.id != null) {
                    // The reward is reported only when both rewardInfo and activity are set; the
                    // listener is told either way.
                    if (rewardInfo != null && activity != null) {
                        AdReporter.getInstance().reportReward(activity, adConfig.id, platId, rewardInfo.userId, adId, rewardInfo.rewardAmount, rewardInfo.rewardName, rewardInfo.extra);
                    }
                }
            }

            @Override
            public void onVideoCached() {
                if (listener != null) {
                    listener.onVideoCached("缓存成功");
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
                // 上报事件
                if (adConfig != null && adConfig.id != null) {
                    int ac = Integer.parseInt(adConfig.id);
                    AdReporter.getInstance().reportEvent(adId, sourceType, ac, 1, null, platId, orderNo, "", "", "");
                }
            }
        });
        // Results arrive asynchronously through the listener above; showAd case 2 calls showAD on
        // this object.
        gdtAd.loadAD();
    }

    /**
     * Same flow as loadGdtAd but allows two retries, since retryCount below 2 reloads: from 0 that
     * is up to three attempts before onError.
     */
    public final void loadCshAd() {
        if (adConfig == null) {
            if (listener != null) {
                listener.onError(AdErrorCodes.LOAD_FAILED, "加载失败");
            }
            return;
        }

        CshSDK.init(activity, adConfig.appId);
        // The reward name and amount sent to the SDK are fixed here, while reportReward uses the
        // values in rewardInfo.
        RewardVideoAdConfiguration config = new RewardVideoAdConfiguration.Builder()
                .setCodeId(adConfig.posId)
                .setImageAcceptedSize(1080, 1920)
                .setUseTextureView(false)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID(rewardInfo != null ? String.valueOf(rewardInfo.userId) : "user123")
                .setMediaExtra("media_extra")
                .build();
        AdLoader<CshRewardVideoListener> cshRewardVideoAdLoader = new CshRewardLoader(activity, config);
        cshRewardVideoAdLoader.addListener(new CshRewardVideoListener() {
            @Override
            public void onADExpose() {
                if (listener != null) {
                    listener.onAdShow();
                }
                hasPlayed = true;
                reportAdEvent(0, "");
            }

            @Override
            public void onADLoad(CshRewardVideoI ad) {
                // Holding the loaded ad is what lets showAd case 3 call startPlayer.
                cshAd = ad;
                if (listener != null) {
                    listener.onADLoad();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
                reportAdEvent(2, "");
            }

            @Override
            public void onFailed(int code, String s) {
                if (retryCount < 2) {
                    retryCount++;
                    loadCshAd();
                } else {
                    if (listener != null) {
                        listener.onError(code, s);
                    }
                    reportAdEvent(4, code + "-" + s);
                }
                LogUtils.log("onFail" + code + s);
            }

            @Override
            public void onRewardVerify(boolean b) {
                // An unverified reward is dropped silently: no listener call and no report.
                if (!b) {
                    return;
                }
                if (listener != null) {
                    listener.onReward();
                }
                // 上报奖励
                if (adConfig != null && adConfig.id != null) {
                    if (rewardInfo != null) {
                        AdReporter.getInstance().reportReward(activity, adConfig.id, platId, rewardInfo.userId, adId, rewardInfo.rewardAmount, rewardInfo.rewardName, rewardInfo.extra);
                    }
                }
            }

            @Override
            public void onVideoCached() {
                if (listener != null) {
                    listener.onVideoCached("缓存成功");
                }
            }

            @Override
            public void onVideoClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
                reportAdEvent(5, "");
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
                reportAdEvent(1, "");
            }
        });
        cshRewardVideoAdLoader.loadAd();
    }

    /**
     * Requires adConfig. Asks the native loader for up to two rewarded ads; the interaction
     * listener is attached in onRewardVideoAdLoad before load is announced.
     */
    public final void loadTtAd() {
        if (adConfig == null) {
            if (listener != null) {
                listener.onError(AdErrorCodes.LOAD_FAILED, "加载失败");
            }
            return;
        }

        ttAdNative = AdNativeFactory.createAdNative(adConfig.appId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.posId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)// 期望的视频播放方向
                .build();
        // One retry, as in loadGdtAd, driven by the shared retryCount.
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (retryCount == 0) {
                    retryCount++;
                    loadTtAd();
                } else {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                    // The final error report also carries appId and posId so the failing slot can
                    // be identified.
                    reportAdEvent(4, code + "-" + message + "appID-" + adConfig.appId + "posID-" + adConfig.posId);
                }
                LogUtils.log("onFail" + code + message);
            }

            @Override
            public void onRewardVideoCached() {
                if (listener != null) {
                    listener.onVideoCached("缓存成功");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
                // The interaction listener must be set before showRewardVideoAd is called, or
                // show, click, close and reward events would not be forwarded.
                ttAd = tTRewardVideoAd;
                ttAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        hasPlayed = true;
                        if (listener != null) {
                            listener.onAdShow();
                        }
                        reportAdEvent(0, "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                        reportAdEvent(2, "");
                    }

                    @Override
                    public void onAdClose() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                        reportAdEvent(5, "");
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                        reportAdEvent(1, "");
                    }

                    // 奖励验证回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        // Only verified rewards notify the listener and are reported; the reward
                        // amount and name passed in are not used.
                        if (!rewardVerify) {
                            return;
                        }
                        if (listener != null) {
                            listener.onReward();
                        }
                        // 上报奖励
                        if (adConfig != null && adConfig.id != null) {
                            if (rewardInfo != null) {
                                AdReporter.getInstance().reportReward(activity, adConfig.id, platId, rewardInfo.userId, adId, rewardInfo.rewardAmount, rewardInfo.rewardName, rewardInfo.extra);
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                if (listener != null) {
                    listener.onADLoad();
                }
            }
        });

    }

    /**
     * Called by parseResponse only after adConfig is set, since appId, appKey and posId are read
     * directly. showAd case 4 shows the loaded wxAd.
     */
    public final void loadWxAd() {
        MainSDK.getInstance().initSdk(activity, adConfig.appId, adConfig.appKey, true);
        wxAd = new RewardVideoLoader(activity, adConfig.posId, 1);
        wxAd.setRewardVideoCallBack(new RewardVideoAdCallBack() {
        });
        wxAd.loadAd();
    }

    /**
     * Clears per-load state and the listener, so later callbacks are not delivered. platId,
     * orderNo, adList, retryCount and the TT, Csh and Wx ad objects are left as they are.
     */
    public void reset() {
        if (gdtAd != null) {
            gdtAd = null;
        }

        listener = null;
        rewardInfo = null;
        adConfig = null;
        currentAd = null;
        adId = "";
        unregisterCallReceiver();
        hasPlayed = false;
    }

    /**
     * Uses the application display metrics; only width strictly greater than height gives
     * landscape (0). For example, 1920x1080 gives 0, and 1080x1080 gives 1.
     */
    public final void detectOrientation() {
        Resources mResources = activity.getApplicationContext().getResources();
        DisplayMetrics dm = mResources.getDisplayMetrics();
        if (dm.widthPixels > dm.heightPixels) {
            orientation = 0;
        } else {
            orientation = 1;
        }
    }

    /**
     * Unregisters only when callReceiver exists and the package manager resolves at least one
     * receiver for the action. Any exception, such as unregistering a receiver that is not
     * registered, is caught and printed.
     */
    public final void unregisterCallReceiver() {
        try {
            Intent intent = new Intent();
            intent.setAction(callbackAction);

            PackageManager manager = AppContext.get().getPackageManager();
            List<ResolveInfo> list = manager.queryBroadcastReceivers(intent, 0);
            if (callReceiver != null && list != null && !list.isEmpty()) {
                AdReporter.appContext.unregisterReceiver(callReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires currentAd with a videoUrl and a numeric id. A file already at the cache path is
     * reported as cached at once; otherwise a download starts, and its completion is checked
     * again.
     */
    public final void checkVideoCache(final Activity act) {
        String path = VideoCache.getCachePath(act, currentAd.videoUrl);
        if (new File(path).exists()) {
            LogUtils.log("Syrator_RewardAD", "视频已缓存path文件存在 = " + path);
            if (listener != null) {
                listener.onVideoCached("缓存成功");
            }
        } else {
            VideoCache videoCache = AdConfig.createVideoCache(currentAd.videoUrl);
            videoCache.setCacheListener(new VideoCache.CacheListener() {
                @Override
                public void onComplete(String path) {
                    // The download result is trusted only if the file actually exists at the
                    // returned path; otherwise the listener gets VIDEO_LOAD_FAILED.
                    if (new File(path).exists()) {
                        LogUtils.log("Syrator_RewardAD", "视频缓存完成path文件存在 = " + path);
                        if (listener != null) {
                            listener.onVideoCached("缓存成功");
                        }
                    } else {
                        if (listener != null) {
                            listener.onError(AdErrorCodes.VIDEO_LOAD_FAILED, "视频加载失败");
                        }
                    }
                }
            });
            // The ad id is parsed as an int for the download, so a non-numeric id throws here.
            videoCache.download(act, Integer.parseInt(currentAd.id));
        }
    }

    /**
     * The passed activity replaces the stored one, so later reward reports use the showing
     * activity.
     */
    public void showAd(Activity act) {
        activity = act;
        // A loaded ad plays once; a new startLoad with a successful response clears hasPlayed.
        if (hasPlayed) {
            if (listener != null) {
                LogUtils.log("视频已经播放过");
                listener.onError(AdErrorCodes.VIDEO_PLAYED, "视频已经播放过");
            }
            return;
        }
        switch (platId) {
            case 1:
                if (ttAd != null) {
                    ttAd.showRewardVideoAd(act);
                } else {
                    if (listener != null) {
                        listener.onError(AdErrorCodes.AD_NOT_LOADED, "No Ad to Show, Please Load Ad TT");
                    }
                }
                break;
            case 2:
                if (gdtAd != null) {
                    gdtAd.showAD();
                } else {
                    if (listener != null) {
                        listener.onError(AdErrorCodes.AD_NOT_LOADED, "No Ad to Show, Please Load Ad GDT");
                    }
                }
                break;
            case 3:
                if (cshAd != null) {
                    cshAd.startPlayer();
                } else {
                    if (listener != null) {
                        listener.onError(AdErrorCodes.AD_NOT_LOADED, "No Ad to Show, Please Load Ad Sc");
                    }
                }
                break;
            case 4:
                if (wxAd != null) {
                    wxAd.showAd();
                } else {
                    if (listener != null) {
                        listener.onError(AdErrorCodes.AD_NOT_LOADED, "No Ad to Show, Please Load Ad Wx");
                    }
                }
                break;
            // In-house ads: videoUrl must be non-null even for the web style. hasPlayed is set
            // before launching, so a second tap cannot start another player.
            default:
                if (currentAd != null && currentAd.videoUrl != null) {
                    // Orientation is read again at show time, so the current screen shape chooses
                    // between the portrait and landscape players.
                    detectOrientation();
                    hasPlayed = true;
                    if (currentAd.showType == 2) { // 网页样式
                        // With showType 2 and no webUrl, no activity starts and no error is sent.
                        if (currentAd.webUrl != null) {
                            TDWebRewardActivity.start(act, currentAd.webUrl, currentAd);
                        }
                    } else { // 视频样式
                        if (orientation == 1) { // 竖屏播放
                            // The whole adList is passed; the player broadcasts events back that
                            // onReceive matches against firstAdId and lastAdId.
                            TDPortraitVideoActivity.launch(act, adList);
                        } else {
                            TDLandscapeVideoActivity.start(act, adList);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onError(AdErrorCodes.AD_NOT_LOADED, "视频未加载成功");
                    }
                }

                break;
        }
    }

    /**
     * Handles broadcasts for this position only when a listener is set. Event 1 is show, 2 is
     * reward plus completion, 3 is a playback error, and 4 is close. For example, with ads a, b,
     * c, event 1 with data b is ignored and event 2 with data c rewards.
     */
    @Override
    public void onReceive(int event, String openId, String data) {
        if (openId.equals(adId) && listener != null) {
            switch (event) {
                case 1:
                    if (firstAdId.equals(data)) {
                        listener.onAdShow();
                    }
                    break;
                case 2:
                    if (lastAdId.equals(data)) {
                        listener.onReward();
                        listener.onVideoComplete();
                        if (rewardInfo != null && currentAd != null) {
                            // Reports with currentAd's id and platId and with posId, which
                            // parseResponse set to adId.
                            AdReporter.getInstance().reportReward(activity, currentAd.id, currentAd.platId, rewardInfo.userId, currentAd.posId, rewardInfo.rewardAmount, rewardInfo.rewardName, rewardInfo.extra);
                        }
                    }
                    break;
                case 3:
                    listener.onError(AdErrorCodes.PLAY_ERROR, "视频播放错误");
                    // Errors and the final close both unregister the receiver, ending event
                    // delivery for this load.
                    unregisterCallReceiver();
                    break;
                case 4:
                    if (lastAdId.equals(data)) {
                        listener.onAdClose();
                        unregisterCallReceiver();
                    }
                    break;
            }
        }

        LogUtils.log("taoooo", event + "  posId : " + openId + "  mAdId : " + adId);
    }

    public final void requestAd(final Activity act, String posId) {
        // orientation goes with the request. Replies come back through the callback below, which
        // either parses them or retries the whole request.
        AdReporter.getInstance().requestAd(act, posId, orientation, new AdRequester.AdRequestCallback() {
            @Override
            public void onMessage(String errResponse) {

            }

            @Override
            public void onSuccess(Object... response) {
                // A fresh response starts a new retry budget and makes the ad playable again.
                retryCount = 0;
                hasPlayed = false;
                parseResponse(response);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request is retried once through startLoad; the second failure resets
                // retryCount, reaches the listener, and is reported with ad id 0, platId 0 and a
                // fixed order string.
                if (retryCount == 0) {
                    retryCount++;
                    startLoad();
                } else {
                    retryCount = 0;
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                    //广告请求错误-上报
                    AdReporter.getInstance().reportEvent(adId, sourceType, 0, 4, null, 0, "1111", code + "-" + message, "", "");
                }
                LogUtils.log("onFail" + message);
            }
        });
    }

    /**
     * Entry point for a load and the target of request and parse retries; it reuses the stored
     * activity and adId, so every retry asks for the same position.
     */
    public void startLoad() {
        if (activity == null && adId == null && TextUtils.isEmpty(adId)) {
            if (listener != null) {
                listener.onError(AdErrorCodes.PARAM_ERROR, "参数错误");
            }
            return;
        }
        requestAd(activity, adId);

    }

    /**
     * response[0] must be a JSONObject. Any exception, including a missing platID or orderNo,
     * lands in the catch block, which re-requests through startLoad while retryCount is below 2.
     */
    public final void parseResponse(Object... response) {
        try {

            JSONObject result = (JSONObject) response[0];
            platId = result.getInt("platID");
            // In-house branch: platID 0 or any value above 10.
            if (platId == 0 || platId > 10) {//自有视频
                JSONArray dataArr = result.optJSONArray("data");
                AdInfo adInfo = new AdInfo();
                // currentAd is parsed separately from element 0, so it and adList's first item are
                // distinct objects with the same data; the optJSONObject(0) result is read here
                // before the dataArr null check below.
                adInfo.parse(dataArr.optJSONObject(0));
                currentAd = adInfo;
                currentAd.platId = platId;
                currentAd.posId = adId;
                currentAd.sourceType = sourceType;
                currentAd.isAllDxClickRate = result.optInt("isAllDxClickRate");
                adList.clear();
                if (dataArr != null && dataArr.length() > 0) {
                    for (int i = 0; i < dataArr.length(); i++) {
                        AdInfo adItem = new AdInfo();
                        adItem.parse(dataArr.optJSONObject(i));
                        adItem.platId = platId;
                        adItem.posId = adId;
                        adItem.sourceType = sourceType;
                        // With a single item, i is both 0 and length minus 1, so firstAdId equals
                        // lastAdId.
                        if (i == 0) {
                            firstAdId = adItem.uniqueId;
                        }
                        if (i == dataArr.length() - 1) {
                            lastAdId = adItem.uniqueId;
                        }
                        adItem.isAllDxClickRate = result.optInt("isAllDxClickRate");
                        adList.add(adItem);
                    }
                }
                // Load is announced before caching, so onVideoCached always follows onADLoad.
                if (listener != null) {
                    listener.onADLoad();
                }
                // 检测并下载文件
                if (currentAd.videoUrl.toUpperCase().endsWith("M3U8") || currentAd.showType == 2) {
                    if (listener != null) {
                        listener.onVideoCached("当前格式不支持缓存");
                    }
                } else {
                    checkVideoCache(activity);
                }
            } else {
                orderNo = result.getString("orderNo");
                JSONObject data = result.optJSONObject("data");
                AdSlotConfig adSlot = new AdSlotConfig();
                adSlot.parse(data);
                adConfig = adSlot;

                // platID 1 to 4 pick an SDK. When that SDK is unavailable, or for 5 to 10, nothing
                // loads and the listener gets no callback.
                switch (platId) {
                    case 1:
                        if (AdTypeChecks.isTtAvailable()) {
                            loadTtAd();
                        }
                        break;
                    case 2:
                        if (AdTypeChecks.isGdtAvailable()) {
                            loadGdtAd();
                        }
                        break;
                    case 3:
                        if (AdTypeChecks.isCshAvailable()) {
                            loadCshAd();
                        }
                        break;
                    case 4:
                        if (AdTypeChecks.isWxAvailable()) {
                            loadWxAd();
                        }
                        break;
                }

            }
        } catch (Exception e) {
            // Example: retryCount 0 goes to 1, then to 2, each time with a new request; the third
            // exception resets it to 0 and sends LOAD_FAILED with the exception message.
            if (retryCount < 2) {
                retryCount++;
                startLoad();
            } else {
                retryCount = 0;
                LogUtils.logError(e);
                if (listener != null) {
                    listener.onError(AdErrorCodes.LOAD_FAILED, "" + e.getMessage());
                }
            }
        }
    }

    /**
     * Must be called before loading for in-house events to arrive. Each call registers a new
     * VideoCallReceiver on the app context and points it back at this loader; registration errors
     * are ignored, and the listener is stored regardless.
     */
    public void setListener(RewardListener listener) {
        try {
            callReceiver = new VideoCallReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.call.REWARDCALLBACK");
            AdReporter.appContext.registerReceiver(callReceiver, filter);
            callReceiver.setListener(this);
        } catch (Exception e) {

        }
        this.listener = listener;
    }

    /**
     * Action codes as used above: 0 show, 1 complete, 2 click, 4 error, 5 close. Nothing is sent
     * without an adConfig id, and a non-numeric id throws.
     */
    public final void reportAdEvent(int action, String errorMsg) {
        if (adConfig != null && adConfig.id != null) {
            int ac = Integer.parseInt(adConfig.id);
            AdReporter.getInstance().reportEvent(adId, sourceType, ac, action, null, platId, orderNo, errorMsg, "", "");
        }
    }

}
