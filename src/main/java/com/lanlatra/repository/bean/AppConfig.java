package com.lanlatra.repository.bean;

import com.lanlatra.basic.app.App;
import com.lanlatra.basic.global.ConfigLoaderKt;
import com.lanlatra.basic.global.GlobalCache;
import com.lanlatra.basic.util.UrlUtilsKt;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
    private boolean adEnabled;
    /**
     * 书详情页是否显示评论区
     */
    private boolean commentEnabled;
    /**
     * 广告类型，见 AdProvider.create
     */
    private int adType;
    /**
     * 推广页的说明
     */
    private List<PopularizeItem> popularizeList;
    /**
     * 推广链接，相对地址按静态资源地址补全
     */
    private String shareUrl;

    public interface AppConfigGetter {
        void onAppConfig(AppConfig config);
    }

    public static class PopularizeItem {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * 把当前配置交给 [getter]
     */
    public static void requestAppConfig(AppConfigGetter getter) {
        getter.onAppConfig(getAppConfig());
    }

    public static AppConfig getAppConfig() {
        AppConfig config = GlobalCache.getInstance().get(AppConfig.class);
        if (config == null) {
            config = ConfigLoaderKt.getConfig(App.getInstance(), "app_config", AppConfig.class);
        }
        return config != null ? config : new AppConfig();
    }

    /**
     * 登录或退出后重新读取配置
     */
    public static void refreshConfig() {
        GlobalCache.getInstance().remove(AppConfig.class);
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    public int getAdType() {
        return adType;
    }

    public List<PopularizeItem> getPopularizeList() {
        return popularizeList;
    }

    public String getShareUrl() {
        return UrlUtilsKt.resolveUrl(shareUrl);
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
