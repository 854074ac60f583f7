package com.lanlatra.novel.sharebean.reader;

import java.util.List;

/**
 * 书架上的一项：一本书或一个分组
 */
public interface BookShelfItem {
    List<CollBookBean> getBook();

    String getDirTitle();

    boolean isDir();
}
