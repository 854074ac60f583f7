package com.lanlatra.novel.sharebean;

public class BookDownload {
}
