package com.lanlatra.novel.sharebean.reader;

import com.lanlatra.basic.bean.JsonParcelable;
import com.lanlatra.basic.util.MathUtilsKt;
import com.lanlatra.novel.sharebean.NovelDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架上的书
 */
public class CollBookBean extends JsonParcelable implements BookShelfItem {
    private String bookId;
    private String title;
    private String author;
    private String cover;
    private String shortIntro;
    private int status;
    private int totalChapters;
    private String lastChapter;
    /** 最后更新时间（秒） */
    private long updated;
    /** 最后阅读时间（毫秒） */
    private long lastRead;
    private boolean isLocal;
    private int sourceId;
    /** 书架记录在服务器上的 id，本地加入的为空 */
    private String recordId;
    private float score;
    /** 读到的章节序号，未读为空 */
    private Integer lastReadChapter;
    /** 置顶时间（毫秒），0 为未置顶 */
    private long topTime;
    private transient List<BookChapterBean> bookChapters;

    public static final Creator<CollBookBean> CREATOR = new JsonParcelable.Creator<>(CollBookBean.class);

    public static CollBookBean fromDetail(NovelDetail detail) {
        CollBookBean bean = new CollBookBean();
        bean.bookId = String.valueOf(detail.getId());
        bean.title = detail.getTitle();
        bean.author = detail.getAuthor();
        bean.cover = detail.getCover();
        bean.shortIntro = detail.getIntro();
        bean.status = detail.getStatus();
        bean.totalChapters = detail.getTotalChapter();
        bean.updated = detail.getUpdateTime();
        bean.sourceId = detail.getSourceId();
        bean.lastChapter = detail.getLastChapter();
        try {
            bean.score = detail.getScore() == null ? 0 : Float.parseFloat(detail.getScore());
        } catch (NumberFormatException e) {
            bean.score = 0;
        }
        return bean;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getRecordId() {
        return recordId;
    }

    public float getScore() {
        return score;
    }

    public Integer getLastReadChapter() {
        return lastReadChapter;
    }

    public void setLastReadChapter(Integer lastReadChapter) {
        this.lastReadChapter = lastReadChapter;
        this.lastRead = System.currentTimeMillis();
    }

    /**
     * 阅读进度百分比，如 12.5%
     */
    public String getReadProgress() {
        if (lastReadChapter == null || totalChapters <= 0) {
            return "0%";
        }
        return MathUtilsKt.format(lastReadChapter * 100f / totalChapters, 1) + "%";
    }

    /**
     * 上次阅读后书又有更新
     */
    public boolean isUpdate() {
        return lastRead > 0 && updated * 1000 > lastRead;
    }

    public boolean isTop() {
        return topTime > 0;
    }

    public long getTopTime() {
        return topTime;
    }

    public void markTop() {
        topTime = System.currentTimeMillis();
    }

    public void cancelTop() {
        topTime = 0;
    }

    @Override
    public List<CollBookBean> getBook() {
        List<CollBookBean> list = new ArrayList<>();
        list.add(this);
        return list;
    }

    @Override
    public String getDirTitle() {
        return title;
    }

    @Override
    public boolean isDir() {
        return false;
    }

    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalChapters() {
        return totalChapters;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setTotalChapters(int totalChapters) {
        this.totalChapters = totalChapters;
    }

    public long getUpdated() {
        return updated;
    }

    public long getLastRead() {
        return lastRead;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public List<BookChapterBean> getBookChapters() {
        return bookChapters;
    }

    public void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapters = bookChapters;
    }
}
