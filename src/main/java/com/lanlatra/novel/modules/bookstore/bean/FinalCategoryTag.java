package com.lanlatra.novel.modules.bookstore.bean;

import com.lanlatra.basic.bean.JsonParcelable;

/**
 * 完结书单的一个栏目：order 为分类 id，null 表示全部完结好书
 */
public class FinalCategoryTag extends JsonParcelable {
    private String order;
    private String title;
    private int index;
    private long lastUpdateTime;
    private int gender;

    public static final Creator<FinalCategoryTag> CREATOR = new JsonParcelable.Creator<>(FinalCategoryTag.class);

    public FinalCategoryTag(CategoryTag tag) {
        this(String.valueOf(tag.getId()), tag.getName(), 0);
    }

    public FinalCategoryTag(String order, String title, int index) {
        this.order = order;
        this.title = title;
        this.index = index;
    }

    public String getOrder() {
        return order;
    }

    /** 分区“更多”打开的分类：分类分区为分类 id，其余为 null */
    public String getMore() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
