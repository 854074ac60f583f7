package com.lanlatra.novel.sharebean.reader;

public class BookChapterBean {
}
