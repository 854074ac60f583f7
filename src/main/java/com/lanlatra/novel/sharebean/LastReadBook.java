package com.lanlatra.novel.sharebean;

public class LastReadBook {
}
