package com.lanlatra.novel.sharebean;

import com.lanlatra.basic.global.GlobalCache;

/**
 * 用户首页信息
 */
public class UserIndex {
    /**
     * 今日已阅读分钟数（服务器统计）
     */
    private int readTimeMinutes;
    private String nickname;
    private String avatar;
    /** 0 男，1 女 */
    private int gender;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getReadTimeMinutes() {
        return readTimeMinutes;
    }

    /**
     * 保存到 {@link GlobalCache}；fromIndex 为首页请求所得
     */
    public static void save(UserIndex userIndex, boolean fromIndex) {
        if (userIndex != null) {
            GlobalCache.getInstance().put(UserIndex.class, userIndex);
        }
    }
}
