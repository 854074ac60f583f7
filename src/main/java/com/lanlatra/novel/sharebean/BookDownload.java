package com.lanlatra.novel.sharebean;

import com.lanlatra.novel.sharebean.reader.BookChapterBean;
import com.lanlatra.novel.sharebean.reader.CollBookBean;

import java.io.File;
import java.util.List;

/**
 * 一本书的缓存任务：[bookId].ds 存任务，[bookId].ds_cps 存要缓存的章节，[bookId].ds2 存书本与书源
 */
public class BookDownload implements Comparable<BookDownload> {
    private String bookId;
    /** 从书的第几章开始缓存 */
    private int startIndex;
    /** 缓存的章数，0 为到最后一章 */
    private int count;
    /** 下一个要缓存的章节（在要缓存的章节中的序号） */
    private int chapterIndex;
    private int chapterCount;
    private boolean finished;
    private boolean paused;
    private boolean failed;
    private boolean queued = true;
    private long createTime = System.currentTimeMillis();
    private transient boolean checked;
    private transient File chaptersFile;
    private transient List<BookChapterBean> chapterList;
    private transient CollBookBeanWithSource collBookBeanWithSource;

    public BookDownload(CollBookBean book) {
        this(book, 0, 0);
    }

    public BookDownload(CollBookBean book, int startIndex, int count) {
        this.bookId = book.getBookId();
        this.startIndex = startIndex;
        this.count = count;
        this.collBookBeanWithSource = new CollBookBeanWithSource(book);
        List<BookChapterBean> chapters = book.getBookChapters();
        if (chapters != null && !chapters.isEmpty()) {
            setChapterList(slice(chapters));
        }
    }

    /** 书的全部章节中要缓存的那些 */
    public <T> List<T> slice(List<T> chapters) {
        int from = Math.min(startIndex, chapters.size());
        int to = count == 0 ? chapters.size() : Math.min(from + count, chapters.size());
        return chapters.subList(from, to);
    }

    /** 书有了新章节时重新缓存：章节目录下次重新获取 */
    public void reset() {
        finished = false;
        failed = false;
        chapterList = null;
        chaptersFile = null;
    }

    public String getBookId() {
        return bookId;
    }

    public CollBookBean getBookBean() {
        return collBookBeanWithSource.getBookBean();
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    /** 缓存进度，0～100 */
    public float getProgress() {
        return finished ? 100f : chapterCount == 0 ? 0f : chapterIndex * 100f / chapterCount;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean isQueued() {
        return queued;
    }

    public void setQueued(boolean queued) {
        this.queued = queued;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public File getChaptersFile() {
        return chaptersFile;
    }

    public void setChaptersFile(File chaptersFile) {
        this.chaptersFile = chaptersFile;
    }

    public List<BookChapterBean> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<BookChapterBean> chapterList) {
        this.chapterList = chapterList;
        this.chapterCount = chapterList.size();
    }

    public CollBookBeanWithSource getCollBookBeanWithSource() {
        return collBookBeanWithSource;
    }

    public void setCollBookBeanWithSource(CollBookBeanWithSource collBookBeanWithSource) {
        this.collBookBeanWithSource = collBookBeanWithSource;
    }

    @Override
    public int compareTo(BookDownload o) {
        return Long.compare(createTime, o.createTime);
    }

    /**
     * 缓存的书本，章节按它的书源（sourceId）获取
     */
    public static class CollBookBeanWithSource {
        private String bookId;
        private CollBookBean bookBean;

        public CollBookBeanWithSource(CollBookBean bookBean) {
            this.bookId = bookBean.getBookId();
            this.bookBean = bookBean;
        }

        public String getBookId() {
            return bookId;
        }

        public CollBookBean getBookBean() {
            return bookBean;
        }
    }
}
