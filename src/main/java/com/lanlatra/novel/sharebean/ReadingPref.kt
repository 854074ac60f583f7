package com.lanlatra.novel.sharebean

/**
 * 阅读偏好：[mode] 1 男生，2 女生；书城按它排列男女频
 */
class ReadingPref {
    var mode: Int = 1
}
