package com.lanlatra.novel.sharebean

/**
 * 分享到剪贴板的内容：[type] 3 为邀请码，4 为书；分享章节时带 [chapterId]
 */
class ClipboardShareData {
    var type: Int? = null
    var inviteCode: String? = null
    var isSorter: Boolean? = null
    var bookId: Long? = null
    var chapterId: Int? = null

    val isChapterShare: Boolean
        get() = bookId != null && chapterId != null

    val isValid: Boolean
        get() = bookId != null || !inviteCode.isNullOrBlank()
}
