/*
 * Holds process-wide GDT SDK state behind a lazily created singleton. It performs one-time SDK
 * initialization and caches a single VideoOption. It also maps a requested video play policy to a
 * concrete one, checking Wi-Fi when the request is 0.
 */
package com.taltetro.ad.sdk.gdt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taltetro.ad.sdk.config.VideoAdOption;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTADManager;

/**
 * 广点通SDK管理类
 */
public class GdtManager {


    /**
     * Only the first call initializes the SDK; later calls are ignored even if they pass a
     * different appId. The application context is used so no Activity is held by the SDK.
     */
    public void init(Context context, String appId) {
        if (!initialized) {
            GDTADManager.getInstance().initWith(context.getApplicationContext(), appId);
            initialized = true;
        }
    }

    /**
     * Static, so the once-only rule holds per process rather than per instance.
     */
    private static boolean initialized = false;

    private GdtManager() {

    }

    public static GdtManager getInstance() {
        return GdtManager.SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded only on the first getInstance call, and JVM class initialization
     * creates INSTANCE exactly once.
     */
    private static class SingletonHolder {
        private static final GdtManager INSTANCE = new GdtManager();
    }


    private VideoOption videoOption;

    /**
     * 构建视频广告选项，首次构建后复用
     */
    public VideoOption buildVideoOption(VideoAdOption videoAdOption) {
        // Because the first result is kept, the muted flag of any later videoAdOption has no
        // effect.
        if (videoOption == null) {
            VideoOption.Builder builder = new VideoOption.Builder();
            // The auto-play policy is fixed at 0 whatever the caller passes.
            builder.setAutoPlayPolicy(0);
            if(videoAdOption!=null){
                builder.setAutoPlayMuted(videoAdOption.isMuted());//设置自动播放的视频是否有声音
                builder.setDetailPageMuted(videoAdOption.isMuted());//设置进入详情页面播放的视频是否有声音
            }
            videoOption = builder.build();
        }
        return videoOption;
    }

    /**
     * 根据传入的播放策略返回视频播放策略；传入0时，连接wifi返回1，否则返回2，出错返回0
     */
    public int getVideoPlayPolicy(int videoPlayPolicy, Context context) {
        if (videoPlayPolicy == 1) {
            return 1;
        } else if (videoPlayPolicy == 0) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    return 2;
                } else {
                    // A missing Wi-Fi NetworkInfo counts as not connected and yields 2.
                    NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    boolean isWifi = info != null && info.isConnected();
                    return isWifi ? 1 : 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;

        } else if (videoPlayPolicy == 2) {
            return 2;
        } else {
            // Any input other than 0, 1 or 2 yields 0.
            return 0;
        }
    }


}
