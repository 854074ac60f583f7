package com.lanlatra.novel.sharebean;

/**
 * 用户首页信息
 */
public class UserIndex {
    /**
     * 今日已阅读分钟数（服务器统计）
     */
    private int readTimeMinutes;

    public int getReadTimeMinutes() {
        return readTimeMinutes;
    }
}
