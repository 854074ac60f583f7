package com.lanlatra.novel.modules.reader.bean

import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleChapterBean

/**
 * 章节目录，同时带着书籍详情
 */
class ChapterList(val chapters: List<SimpleChapterBean>, val detail: NovelDetail?) : List<SimpleChapterBean> by chapters
