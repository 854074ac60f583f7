package com.lanlatra.novel.sharebean.reader;

import com.lanlatra.basic.bean.JsonParcelable;
import com.lanlatra.novel.sharebean.NovelDetail;

import java.util.List;

/**
 * 书架上的书
 */
public class CollBookBean extends JsonParcelable {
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
        return bean;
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
