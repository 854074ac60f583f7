package com.lanlatra.novel.sharebean;

import com.lanlatra.basic.global.GlobalCache;

/**
 * 阅读统计（按用户保存；未登录时保存在无用户的位置，登录后合并）
 */
public class ReaderInfo implements GlobalCache.UserScoped {
    private int readChapterCount;
    private int readBookCount;
    /**
     * 今日阅读时长（毫秒），属于 {@link #day} 这一天
     */
    private long readTime;
    private String day;

    public int getReadChapterCount() {
        return readChapterCount;
    }

    public void setReadChapterCount(int readChapterCount) {
        this.readChapterCount = readChapterCount;
    }

    public int getReadBookCount() {
        return readBookCount;
    }

    public void setReadBookCount(int readBookCount) {
        this.readBookCount = readBookCount;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
