/*
 * Shows a floating "continue reading" card for the last read book at most once per process, fading
 * it in and removing it automatically. The public attach(ViewGroup) clears the enabled flag and
 * asks queryLastReadBook for a book, from the reader service when one is found and otherwise from
 * MMKV. If the parent is still attached, show inflates or reuses the card, fills it and schedules
 * a dismissal. The file-level weak references to the card and to a pending dismissal task are
 * shared by every method. The private attach(View) runs the fade-out and clears them when it ends.
 */
package com.lanlatra.novel.modules.index.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.host.service.ReaderService
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.loading.fetch
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.basic.util.removeByParent
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.LastReadBook
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

class LastReadBookFloatView {

    companion object {

        /**
         * Does nothing when no card is cached. Any earlier delayed task is cancelled first, so
         * repeated calls leave only one pending fade-out. With delay, the fade-out starts after
         * 1500 ms.
         */
        fun tryDetach(delay: Boolean = true) {
            Log.i(TAG, "tryDetach")
            val bookFloatView =
                cachedView?.get() ?: return
            cancelDetach()
            if (delay) {
                val detachTask = Runnable {
                    // The argument is a View, so this resolves to the private fade-out overload,
                    // not attach(ViewGroup).
                    attach(bookFloatView)
                }
                bookFloatView.postDelayed(detachTask, 1500L)
                cachedDetachTask = WeakReference(detachTask)
            } else {
                attach(bookFloatView)
            }
        }

        fun cancelDetach() {
            Log.i(TAG, "cancelDetach")
            // Only tasks posted by tryDetach are tracked, so the 5250 ms auto-dismiss posted in
            // show cannot be cancelled here.
            val task = cachedDetachTask?.get() ?: return
            cachedView?.get()?.removeCallbacks(task)
            cachedDetachTask = null
        }

        fun attach(parent: ViewGroup) {
            if (!enabled) {
                return
            }
            // The flag is cleared before the asynchronous query and is never set back in this
            // code. A second call does nothing even when the first found no book.
            enabled = false
            queryLastReadBook(parent.context) {
                // The callback may arrive after the parent has left the window, so nothing is
                // added in that case.
                if (it != null && parent.isAttachedToWindow) {
                    try {
                        show(parent, it)
                    } catch (e: Throwable) {
                        // Showing the float view is best-effort
                    }
                }
            }
        }

        private fun show(
            parentView: ViewGroup,
            book: LastReadBook
        ) {
            val context = parentView.context
            val cachedFloatView = cachedView
            // A cached card is reused. Otherwise it is inflated without attaching and added just
            // below.
            val bookFloatView = cachedFloatView?.get() ?: run {
                val floatView = LayoutInflater.from(context).inflate(
                    R.layout.layout_last_read_book_float_view,
                    parentView, false
                )
                cachedView = WeakReference(floatView)
                floatView
            }
            // Moves the card from any earlier parent into this one.
            if (bookFloatView.parent != parentView) {
                bookFloatView.removeByParent()
                parentView.addView(bookFloatView)
            }
            val ivCover = bookFloatView.findViewById<ImageView>(R.id.iv_cover)
            GlideUtils.loadImage(ivCover, book.bookBean.cover) {
                com.lanlatra.basic.util.GlideUtils.applyDefaultOptions(this, context)
            }
            val tvName = bookFloatView.findViewById<TextView>(R.id.tv_name)
            tvName.text = book.bookBean.title
            val tvChapter = bookFloatView.findViewById<TextView>(R.id.tv_last_read_chapter)
            // A position of -1 is shown as the first chapter, and the label is 1-based: position 4
            // reads as chapter 5.
            val chapterIndex0 = book.chapterPos.let {
                if (it == -1) {
                    0
                } else {
                    it
                }
            } + 1
            tvChapter.text = context.getString(R.string.read_last_book_chapter, chapterIndex0)

            bookFloatView.findViewById<View>(R.id.spv_close).setOnClickListener {
                tryDetach(false)
            }

            fun listenClick() {
                val postcard = ARouter.getInstance().build("/reader/detail")
                postcard.withString("book_id", book.bookBean.bookId)
                postcard.withParcelable("coll_book", book.bookBean)
                // Chapter extras are sent when either value is set, so one of them may still be
                // -1.
                if (book.chapterPos != -1 || book.chapterId != -1) {
                    postcard.withInt("book_chapter_id", book.chapterId)
                    postcard.withInt("book_chapter_pos", book.chapterPos)
                }
                postcard.navigation(context)
            }
            bookFloatView.findViewById<View>(R.id.tv_continue_read).setOnClickListener {
                listenClick()
            }
            bookFloatView.setOnClickListener {
                listenClick()
            }
            bookFloatView.alpha = 0F
            bookFloatView.animate().alpha(1F).setDuration(250L).start()

            // This is 250 ms of fade-in plus 5000 ms on screen before the immediate fade-out.
            bookFloatView.postDelayed({
                tryDetach(false)
            }, 5250L)
        }

        private fun attach(bookFloatView: View) {
            bookFloatView.alpha = 1F
            bookFloatView.animate().apply {
                alpha(0F)
                setDuration(250L)
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Clearing the cache means the next show inflates a fresh card.
                        cachedView = null
                        cachedDetachTask = null
                        bookFloatView.removeByParent()
                    }
                })
            }.start()
        }
    }
}

private var cachedView: WeakReference<View>? = null

private var cachedDetachTask: WeakReference<Runnable>? = null

/**
 * Gates attach(ViewGroup) so the card is requested only once.
 */
private var enabled: Boolean = true

private val TAG = "LastReadBookFloatView"

/**
 * Returns null when nothing is stored under the key or when the stored book fails isValid.
 */
private fun loadLastReadBook(): LastReadBook? {
    return MMKV.defaultMMKV().decodeParcelable("last_read_book", LastReadBook::class.java)?.takeIf {
        it.isValid()
    }
}

/**
 * Falls back to the MMKV copy when no reader service is found, when the service returns false from
 * continueLastRead, or when the service reports a null book.
 */
private fun queryLastReadBook(context: Context, callback: (LastReadBook?) -> Unit) {
    val readerService = fetch(
        ReaderService::class.java
    )
    when (readerService) {
        null -> callback(loadLastReadBook())
        else -> {
            if (!readerService.continueLastRead(context) {
                if (it == null) {
                    callback(loadLastReadBook())
                } else {
                    callback(it)
                }
            }) {
                callback(loadLastReadBook())
            }
        }
    }
}
