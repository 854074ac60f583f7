package com.lanlatra.repository.bean;

import com.lanlatra.basic.app.App;
import com.lanlatra.basic.global.ConfigLoaderKt;
import com.lanlatra.basic.global.GlobalCache;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 应用配置：保存在 {@link GlobalCache}，没有时取 raw/default_config（配置键 app_config）
 */
public class AppConfig {
    /**
     * 在后台超过这么多秒后回到前台时再显示闪屏
     */
    private int backgroundSplashSeconds;
    private boolean backgroundSplashEnabled;
    /**
     * 阅读时长奖励：分钟数 → 奖励
     */
    private LinkedHashMap<Integer, Integer> readTimeMap;
    /**
     * 已达成的阅读时长奖励：分钟数 → 是否已领取
     */
    private HashMap<Integer, Boolean> readTimeRecords;

    public static AppConfig getAppConfig() {
        AppConfig config = GlobalCache.getInstance().get(AppConfig.class);
        if (config == null) {
            config = ConfigLoaderKt.getConfig(App.getInstance(), "app_config", AppConfig.class);
        }
        return config != null ? config : new AppConfig();
    }

    public int getBackgroundSplashSeconds() {
        return backgroundSplashSeconds;
    }

    public boolean isBackgroundSplashEnabled() {
        return backgroundSplashEnabled;
    }

    public Map<Integer, Integer> getReadTimeMap() {
        return readTimeMap;
    }

    public boolean hasReadTimeRecord(int minutes) {
        return readTimeRecords != null && readTimeRecords.containsKey(minutes);
    }

    public void addReadTimeRecord(int minutes, boolean received) {
        if (readTimeRecords == null) {
            readTimeRecords = new HashMap<>();
        }
        readTimeRecords.put(minutes, received);
    }
}
