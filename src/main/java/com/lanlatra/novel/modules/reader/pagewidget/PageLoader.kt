package com.lanlatra.novel.modules.reader.pagewidget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue
import com.lanlatra.novel.modules.reader.pagewidget.animation.PageAnimation
import com.lanlatra.novel.modules.reader.pagewidget.setting.ReadSettingManager
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.TxtPage
import com.lanlatra.repository.StorageHelper

/**
 * 阅读页的排版与翻页：把章节内容按页面大小和当前字号排成页，翻页、跨章，并画出当前页。
 * 章节内容取自本地存储（[StorageHelper]），没有时经 [Callback.requestChapter] 请求，存好后调用 [onChapterLoaded]
 */
class PageLoader(private val pageView: PageFloatViewContainer) : PageAnimation.PageProvider {

    interface Callback {
        fun requestChapter(index: Int)
        fun onPageChanged(chapterPos: Int, pagePos: Int)
        fun onBookEnd()
    }

    var callback: Callback? = null
    var bookId = ""
    var chapters: List<BookChapterBean> = emptyList()

    var chapterPos = 0
        private set
    var pagePos = 0
        private set
    var pages: List<TxtPage> = emptyList()
        private set

    private var width = 0
    private var height = 0
    private var pendingPage = 0
    private val settings = ReadSettingManager.getInstance()
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { isFakeBoldText = true }
    private val padding get() = sp(16f).toInt()

    init {
        pageView.pageLoader = this
    }

    private fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, pageView.resources.displayMetrics)

    fun onSizeChanged(w: Int, h: Int) {
        val pending = width == 0 || pages.isEmpty() || pages.first() is SpecialTxtPage
        width = w
        height = h
        if (chapters.isNotEmpty()) openChapter(chapterPos, if (pending) pendingPage else pagePos)
    }

    /** 打开第 [index] 章的第 [page] 页，[LAST_PAGE] 为最后一页 */
    fun openChapter(index: Int, page: Int = 0) {
        val chapter = chapters.getOrNull(index) ?: return
        chapterPos = index
        val text = StorageHelper.readChapter(bookId, chapter.id)
        if (text == null) {
            pendingPage = page
            showMessage("加载中…")
            callback?.requestChapter(index)
            return
        }
        if (width == 0) {
            pendingPage = page
            return
        }
        pages = layout(chapter.title, text)
        pagePos = if (page == LAST_PAGE) pages.lastIndex else page.coerceIn(0, pages.lastIndex)
        draw()
        callback?.onPageChanged(chapterPos, pagePos)
    }

    fun onChapterLoaded(index: Int) {
        if (index == chapterPos) openChapter(index, pendingPage)
    }

    fun showMessage(message: String) {
        pages = listOf(SpecialTxtPage(message))
        pagePos = 0
        draw()
    }

    fun skipToPage(chapter: Int, page: Int) = openChapter(chapter, page)

    override fun hasNext(): Boolean = pagePos < pages.lastIndex || chapterPos < chapters.lastIndex

    override fun hasPrevious(): Boolean = pagePos > 0 || chapterPos > 0

    override fun next() {
        when {
            pages.firstOrNull() is SpecialTxtPage -> return
            pagePos < pages.lastIndex -> turnTo(pagePos + 1)
            chapterPos < chapters.lastIndex -> openChapter(chapterPos + 1, 0)
            else -> callback?.onBookEnd()
        }
    }

    fun prev() {
        when {
            pagePos > 0 -> turnTo(pagePos - 1)
            chapterPos > 0 -> openChapter(chapterPos - 1, LAST_PAGE)
        }
    }

    private fun turnTo(page: Int) {
        pagePos = page
        draw()
        callback?.onPageChanged(chapterPos, pagePos)
    }

    fun setTextSize(level: Int) {
        settings.textSize = level
        relayout()
    }

    fun setPageStyle(style: PageStyle) {
        settings.pageStyle = style
        draw()
    }

    fun setNightMode(night: Boolean) {
        settings.isNightMode = night
        draw()
    }

    fun setPageMode(mode: PageMode) {
        settings.setPageMode(mode)
    }

    /** 重新排版（字号或字体变了），停在同样比例的位置 */
    fun relayout() {
        if (pages.isEmpty() || pages.first() is SpecialTxtPage) return draw()
        val ratio = pagePos.toFloat() / pages.size
        val chapter = chapters[chapterPos]
        pages = layout(chapter.title, StorageHelper.readChapter(bookId, chapter.id).orEmpty())
        turnTo((ratio * pages.size).toInt().coerceIn(0, pages.lastIndex))
    }

    /** 把一章排成页：标题在第一页顶端，每段首行缩进，每页放到页面高度为止 */
    fun layout(title: String?, text: String): List<TxtPage> {
        textPaint.textSize = sp(settings.textSize + 4f)
        titlePaint.textSize = textPaint.textSize * 1.25f
        val typeface = settings.readFont.getFontFile(pageView.context)?.takeIf { it.isFile }?.let { Typeface.createFromFile(it) } ?: Typeface.DEFAULT
        textPaint.typeface = typeface
        titlePaint.typeface = typeface
        val contentWidth = (width - padding * 2).toFloat()
        val contentHeight = height - padding * 2
        val lineHeight = textPaint.textSize * LINE_SPACING
        val titleLines = breakText(title.orEmpty(), titlePaint, contentWidth)
        val paragraphs = text.split('\n').map { it.trim() }.filter { it.isNotEmpty() }
            .let { if (it.firstOrNull() == title?.trim()) it.drop(1) else it }
        val lines = paragraphs.flatMap { breakText("\u3000\u3000$it", textPaint, contentWidth) }

        val result = ArrayList<TxtPage>()
        var current = ArrayList<String>()
        var used = titleLines.size * titlePaint.textSize * LINE_SPACING + lineHeight
        for (line in lines) {
            if (used + lineHeight > contentHeight && (current.isNotEmpty() || result.isEmpty())) {
                result.add(TxtPage(result.size, title, current, if (result.isEmpty()) titleLines.size else 0))
                current = ArrayList()
                used = 0f
            }
            current.add(line)
            used += lineHeight
        }
        result.add(TxtPage(result.size, title, current, if (result.isEmpty()) titleLines.size else 0))
        return result
    }

    private fun breakText(text: String, paint: TextPaint, width: Float): List<String> {
        val out = ArrayList<String>()
        var start = 0
        while (start < text.length) {
            val count = paint.breakText(text, start, text.length, true, width, null).coerceAtLeast(1)
            out.add(text.substring(start, start + count))
            start += count
        }
        return out
    }

    /** 把当前页画进页面动画的位图 */
    fun draw() {
        val bitmap = pageView.animation?.bitmap ?: return
        val canvas = Canvas(bitmap)
        val style = if (settings.isNightMode) PageStyle.NIGHT else settings.pageStyle
        canvas.drawColor(style.bgColor)
        textPaint.color = style.fontColor
        titlePaint.color = style.fontColor
        val page = pages.getOrNull(pagePos)
        if (page is SpecialTxtPage) {
            canvas.drawText(page.message, (width - textPaint.measureText(page.message)) / 2, height / 2f, textPaint)
        } else if (page != null) {
            var y = padding.toFloat()
            if (page.titleLines > 0) {
                breakText(page.title.orEmpty(), titlePaint, (width - padding * 2).toFloat()).forEach {
                    y += titlePaint.textSize * LINE_SPACING
                    canvas.drawText(it, padding.toFloat(), y, titlePaint)
                }
                y += textPaint.textSize * LINE_SPACING
            }
            page.lines.forEach {
                y += textPaint.textSize * LINE_SPACING
                canvas.drawText(it, padding.toFloat(), y, textPaint)
            }
        }
        pageView.invalidate()
    }

    companion object {
        const val LAST_PAGE = -1
        private const val LINE_SPACING = 1.5f
    }
}
