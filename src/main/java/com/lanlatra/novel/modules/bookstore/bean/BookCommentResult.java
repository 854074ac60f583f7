package com.lanlatra.novel.modules.bookstore.bean;

import com.lanlatra.basic.bean.JsonParcelable;
import com.lanlatra.basic.util.SystemTimeUtils;
import com.lanlatra.novel.sharebean.BookComment;

import java.util.List;

/**
 * 一页书评；缓存 5 分钟内有效
 */
public class BookCommentResult extends JsonParcelable {
    private static final long CACHE_MILLIS = 5 * 60 * 1000L;

    private List<BookComment> list;
    private int total;
    private long updateTime;
    private long cacheTime;
    private boolean bottom;

    public static final Creator<BookCommentResult> CREATOR = new JsonParcelable.Creator<>(BookCommentResult.class);

    public List<BookComment> getList() {
        return list;
    }

    public void setList(List<BookComment> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public boolean isCacheValid() {
        return SystemTimeUtils.getCurrentTimeMillis() - cacheTime < CACHE_MILLIS;
    }

    public boolean isBottom() {
        return bottom;
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    /**
     * 第 page 页（从 1 起，每页 limit 条）是否已到最后
     */
    public boolean isBottom(int page, int limit) {
        return page * limit >= total;
    }
}
