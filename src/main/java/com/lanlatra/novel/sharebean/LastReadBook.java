package com.lanlatra.novel.sharebean;

import com.lanlatra.basic.bean.JsonParcelable;
import com.lanlatra.novel.sharebean.reader.CollBookBean;

/**
 * 上次阅读的书与章节，章节位置未知时为 -1
 */
public class LastReadBook extends JsonParcelable {
    private CollBookBean bookBean;
    private int chapterPos = -1;
    private int chapterId = -1;

    public static final Creator<LastReadBook> CREATOR = new JsonParcelable.Creator<>(LastReadBook.class);

    public LastReadBook() {
    }

    public LastReadBook(CollBookBean bookBean, int chapterPos) {
        this.bookBean = bookBean;
        this.chapterPos = chapterPos;
    }

    public CollBookBean getBookBean() {
        return bookBean;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public int getChapterId() {
        return chapterId;
    }

    public boolean isValid() {
        return bookBean != null && bookBean.getBookId() != null;
    }
}
