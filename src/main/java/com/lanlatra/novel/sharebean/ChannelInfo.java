package com.lanlatra.novel.sharebean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanlatra.basic.app.App;

/**
 * 渠道信息，来自清单的 meta-data：APP_ID、CHANNEL_ID、PLATFORM_ID
 */
public final class ChannelInfo {
    private static volatile ChannelInfo instance;

    private final String appId;
    private final String channelId;
    private final String platformId;

    private ChannelInfo(Bundle metaData) {
        appId = read(metaData, "APP_ID");
        channelId = read(metaData, "CHANNEL_ID");
        platformId = read(metaData, "PLATFORM_ID");
    }

    public static ChannelInfo getInstance() {
        if (instance == null) {
            synchronized (ChannelInfo.class) {
                if (instance == null) {
                    Bundle metaData = null;
                    try {
                        App app = App.getInstance();
                        ApplicationInfo info = app.getPackageManager()
                                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                        metaData = info.metaData;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    instance = new ChannelInfo(metaData);
                }
            }
        }
        return instance;
    }

    private static String read(Bundle metaData, String key) {
        Object value = metaData == null ? null : metaData.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getPlatformId() {
        return platformId;
    }
}
