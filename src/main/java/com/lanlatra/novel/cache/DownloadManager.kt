/*
 * Keeps the in-memory list of book downloads, the queue of those still to fetch and their JSON
 * files in a cache directory, and drives a download service from that state. scheduleRefresh
 * rebuilds the list and queue from disk. addDownload, pauseDownload, resumeDownload,
 * removeDownloads and updateBookInfo change entries, persist them through saveDownload and notify
 * registered listeners. updateService starts the download service while some queued entry is
 * neither finished nor paused, and stops it otherwise. Each book is stored under its id as ".ds"
 * for its state, ".ds_cps" for its chapters and ".ds2" for the book with its source, each written
 * to a ".tmp" file first and then renamed into place.
 */
package com.lanlatra.novel.cache

import android.content.Intent
import android.os.Build
import android.util.Log
import app.host.service.DownloadService
import app.net.client.HttpClients
import app.network.NetworkClient
import app.net.convert.HtmlConverterFactory
import app.network.NetworkClient.setRetrofitScheduler
import com.lanlatra.basic.url.URLConfig
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.app.App
import com.lanlatra.basic.io.IoStreams
import com.lanlatra.basic.network.NetworkMonitor
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.StorageUtils
import com.lanlatra.novel.download.api.ContentApi
import com.lanlatra.novel.modules.bookshelf.service.DownloadBookService
import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.Reader
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * 下载管理器
 * */
object DownloadManager {

    /**
     * Built on first use: requests go against URLConfig.URL_ROOT_CHAPTER, responses are converted
     * by HtmlConverterFactory over the plain HTTP client, and calls return RxJava 3 types.
     */
    val api: ContentApi
            by lazy {
                NetworkClient.createWith {
                    it.baseUrl(URLConfig.URL_ROOT_CHAPTER)
                    it.addConverterFactory(HtmlConverterFactory())
                    it.client(HttpClients.getPlainClient())
                    it.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    true
                }.create(ContentApi::class.java)
            }

    val tag: String
        get() = TAG

    val activeDownload: BookDownload?
        get() = currentDownload

    private const val TAG = "DownloadManager"

    /**
     * 当前下载
     */
    var currentDownload: BookDownload? = null
    /**
     * 所有详情
     */
    private var allDownloads = ArrayList<BookDownload>()

    /**
     * 等待下载队列
     */
    val waitingQueue = ConcurrentLinkedQueue<BookDownload>()

    /**
     * 下载状态变更监听者
     */
    private var listeners: MutableList<DownloadService.DownloadListener> = ArrayList()

    /**
     * Subscription of the running transfer; pauseDownload and removeDownloads dispose it when they
     * affect the current download.
     */
    var disposable: Disposable? = null

    /**
     * Returns a copy, so callers can iterate it while the list here is sorted or changed.
     */
    val downloadsSnapshot: List<BookDownload>
        get() = allDownloads.toMutableList()

    /**
     * 是否处于移除状态中，防止移除后又正在下载的后面加入的
     */
    var isRemoved = false

    /**
     * Counts only entries in waitingQueue, so a download held only in currentDownload does not
     * count; for example, a queue holding one paused and one finished entry gives 0 and the
     * service is stopped. From API 26 the foreground start variant is used.
     */
    private fun updateService() {
        val intent = Intent(App.getInstance(), DownloadBookService::class.java)
        when {
            waitingQueue.count { !it.isFinished && !it.isPaused } > 0 -> if (Build.VERSION.SDK_INT >= 26) {
                App.getInstance().startForegroundService(intent)
            } else {
                App.getInstance().startService(intent)
            }
            else -> App.getInstance().stopService(intent)
        }
    }

    /**
     * 暂停下载
     * */
    fun pauseDownload(bookDownload: BookDownload) {
        // The paused flag is persisted first, so a later refresh from disk also sees the entry as
        // paused.
        bookDownload.isPaused = true
        saveDownload(bookDownload)
        // Only the running download has a transfer to cancel; a waiting one just keeps its paused
        // flag in the queue.
        if (bookDownload == currentDownload) {
            currentDownload = null
            disposable?.dispose()
            // The service is re-evaluated only while the network is connected.
            if (NetworkMonitor.isConnected()) {
                updateService()
            }
        }
        // As with the other state changes here, listeners are notified through onStart.
        getListeners().forEach { it.onStart() }
    }

    /**
     * 复制一份出来防止遍历时被操作
     * */
    fun getListeners(): Array<DownloadService.DownloadListener> {
        return listeners.toTypedArray()
    }

    private var cacheDirFile: File? = null

    /**
     * 缓存路径
     * */
    val cacheDir: File
        get() {
            // The directory is resolved once and cached in cacheDirFile; the first access creates
            // it if it is missing.
            val value = cacheDirFile
            if (value == null) {
                return File(
                    StorageUtils.getAppFilesPath() + File.separator + "download_infov2"
                ).apply {
                    if (!exists()) {
                        mkdirs()
                    }
                    cacheDirFile = this
                }
            }
            return value
        }

    /**
     * 重新加入下载
     * */
    fun resumeDownload(bookDownload: BookDownload) {
        // Clearing the flag makes the entry count again in updateService, provided it is still in
        // waitingQueue.
        bookDownload.isPaused = false
        saveDownload(bookDownload)
        // While a download is running, the service is not re-evaluated here.
        if (currentDownload == null) {
            updateService()
        }
        getListeners().forEach { it.onStart() }
    }

    /**
     * 从下载队列中移除
     * */
    fun removeFromQueue(bookDownload: BookDownload) {
        // The entry is persisted only when the flag actually changes; it leaves the queue either
        // way.
        if (bookDownload.isQueued) {
            bookDownload.isQueued = false
            saveDownload(bookDownload)
        }
        waitingQueue.remove(bookDownload)
    }

    /**
     * 刷新列表信息
     */
    fun scheduleRefresh() {
        // Runs on the scheduler set by setRetrofitScheduler and scans every ".ds" state file in
        // cacheDir.
        val download = Observable.create<Long> {
            cacheDir.listFiles { _, name -> name.endsWith(".ds") }?.forEach {
                val absolutePath = it.absolutePath
                val chapterFile = File("${absolutePath}_cps")
                // An entry is loaded only when its ".ds" state, its "_cps" chapter file and its
                // ".ds2" source file all exist and parse; any other entry is skipped silently.
                if (it.exists() && chapterFile.exists()) {
                    var reader: Reader? = null
                    // A read or parse failure yields null instead of aborting the whole scan.
                    val bookDownload = try {
                        reader = IoStreams.buffered(FileInputStream(it)).bufferedReader()
                        GsonProvider.getDefaultGson().fromJson(
                            reader,
                            BookDownload::class.java
                        ).also { bookDownload ->
                            bookDownload.chaptersFile = chapterFile
                        }
                    } catch (e: Throwable) {
                        null
                    } finally {
                        try {
                            reader?.close()
                        } catch (e: Throwable) {
                        }
                    }

                    // Appending "2" to the ".ds" path gives the ".ds2" file that saveSource
                    // writes.
                    val sourceFile = File("$absolutePath${2}")
                    if (bookDownload == null || !sourceFile.exists()) {
                        // 没有存储书本&章节&书源信息不完整
                        return@forEach
                    }
                    val bookBean = try {
                        reader = IoStreams.buffered(FileInputStream(sourceFile)).bufferedReader()
                        GsonProvider.getDefaultGson().fromJson(
                            reader,
                            BookDownload.CollBookBeanWithSource::class.java
                        )
                    } catch (e: Throwable) {
                        null
                    } finally {
                        try {
                            reader?.close()
                        } catch (e: Throwable) {
                        }
                    }
                    if (bookBean == null) {
                        return@forEach
                    }
                    bookDownload.collBookBeanWithSource = bookBean
                    allDownloads.add(bookDownload)
                    // Unfinished entries, paused ones included, go back into the queue;
                    // updateService then ignores the paused ones.
                    if (!bookDownload.isFinished) {
                        waitingQueue.add(bookDownload)
                    }
                }
            }
            allDownloads.sort()
            waitingQueue.sorted()
            // The single emission triggers updateService once the scan is done; errors are only
            // logged.
            it.onNext(0)
            it.onComplete()
        }
        download.setRetrofitScheduler()
            .subscribe(
                RxObservers.create<Long>(
                    onNext = { updateService() },
                    onError = { e -> Log.i(TAG, e.toString()) }
                )
            )
    }

    /**
     * Uses the natural order of BookDownload.
     */
    fun sortDownloads() {
        allDownloads.sort()
    }

    /**
     * Acts only when the stored lastChapter differs from the given book's. The new chapter data is
     * copied in, and if the entry is not already waiting it is reset, requeued, saved with its
     * chapters, and listeners are notified.
     */
    fun updateBookInfo(collBookBean: CollBookBean) {
        allDownloads.firstOrNull {
            it.bookId == collBookBean.bookId
        }?.let {
            if (it.bookBean.lastChapter != collBookBean.lastChapter) {
                it.bookBean.lastChapter = collBookBean.lastChapter
                it.bookBean.lastReadChapter = collBookBean.lastReadChapter
                it.bookBean.totalChapters = collBookBean.totalChapters
                if (!waitingQueue.contains(it)) {
                    it.isQueued = true
                    it.reset()
                    waitingQueue.add(it)
                    saveDownload(it, true)
                    getListeners().forEach { listener -> listener.onStart() }
                }
            }
        }
    }

    /**
     * Deletes the state, chapter, source and temp files of one book from cacheDir.
     */
    private fun deleteDownloadFiles(bookDownload: BookDownload) {
        val bookId = bookDownload.bookId
        val dir = cacheDir
        StorageUtils.deleteFile(File(dir, "$bookId.tmp"))
        StorageUtils.deleteFile(File(dir, "$bookId.ds2"))
        StorageUtils.deleteFile(File(dir, "${bookId}.tmp"))
        StorageUtils.deleteFile(File(dir, "$bookId.ds"))
        StorageUtils.deleteFile(File(dir, "$bookId.ds_cps"))
    }

    /**
     * Checks the running download first, then the waiting queue; entries held only in allDownloads
     * are not found here.
     */
    fun findQueuedByBookId(bookId: String): BookDownload? {
        return currentDownload?.let {
            if (it.bookId == bookId) it else null
        } ?: waitingQueue.firstOrNull {
            it.bookId == bookId
        }
    }

    /**
     * A book id that is already known is replaced: the old entry leaves the list and the queue,
     * and its files are deleted before the new one is added.
     */
    fun addDownload(bookDownload: BookDownload) {
        val containsId = allDownloads.any { it.bookId == bookDownload.bookId }
        if (containsId) {
            waitingQueue.removeAll { it.bookId == bookDownload.bookId }
            allDownloads.removeAll { it.bookId == bookDownload.bookId }
            deleteDownloadFiles(bookDownload)
        }

        waitingQueue.add(bookDownload)
        allDownloads.add(bookDownload)
        // The new entry is already queued, so the service starts unless the entry is paused or
        // finished.
        updateService()
        refreshAll()
        // saveSource writes synchronously, while saveDownload with data = true writes the state
        // and chapters on a background scheduler.
        saveSource(bookDownload.collBookBeanWithSource)
        saveDownload(bookDownload, true)
    }

    /**
     * 删除下载数据
     * */
    fun removeDownloads(bookDownload: List<BookDownload>) {
        // Both removals match entries through BookDownload equality.
        allDownloads.removeAll(bookDownload)
        waitingQueue.removeAll(bookDownload)
        bookDownload.forEach {
            deleteDownloadFiles(it)
        }
        // When the running download is removed, its transfer is disposed and the service is
        // re-evaluated against the remaining queue.
        if (bookDownload.contains(currentDownload)) {
            currentDownload = null
            isRemoved = true
            disposable?.dispose()

            updateService()
        }
        refreshAll()
    }

    /**
     * Searches all downloads, finished ones included, unlike findQueuedByBookId.
     */
    fun findDownloadById(bookId: String): BookDownload? {
        allDownloads.firstOrNull { it.bookId == bookId }?.let {
            return it
        }
        return null
    }

    /**
     * With reportAtOnce, a new listener immediately gets the running download's current chapter,
     * which requires chapterIndex to be a valid index into chapters.
     */
    fun addListener(listener: DownloadService.DownloadListener, reportAtOnce: Boolean) {
        listeners.add(listener)
        if (reportAtOnce) {
            currentDownload?.let {
                listener.onChapterUpdate(
                    it,
                    it.chapters[it.chapterIndex],
                    it.chapterIndex,
                    it.chapterCount,
                    true
                )
            }
        }
    }

    fun removeListener(listener: DownloadService.DownloadListener) {
        listeners.remove(listener)
    }

    /**
     * 保存书源
     * */
    private fun saveSource(bookDownload: BookDownload.CollBookBeanWithSource) =
        cacheDir.run {
            // The JSON goes to "<id>.tmp" and is renamed to "<id>.ds2" only after the write
            // succeeds, so a failed write leaves no ".ds2" behind.
            val bookId = bookDownload.bookId
            val tempSign = File(this, "$bookId.tmp")
            val writer = IoStreams.buffered(FileOutputStream(tempSign)).bufferedWriter()
            try {
                writer.write(GsonProvider.getDefaultGson().toJson(bookDownload))
                tempSign.renameTo(File(this, "$bookId.ds2"))
            } catch (e: Throwable) {
                // 写入失败时忽略
            }
            writer.close()
        }

    /**
     * 存储书籍，data 为 true 时同时存储章节
     * */
    fun saveDownload(download: BookDownload, data: Boolean = false) {
        // Runs asynchronously on the scheduler from setRetrofitScheduler, so the call returns
        // before the files are written.
        val task = Observable.create<Long> {

            val parentDir = cacheDir

            // Picks an unused temp name: with "7.tmp" and "7.tmp1" present, the file becomes
            // "7.tmp2", which keeps concurrent saves of the same book apart.
            val file = File(parentDir, "${download.bookId}.tmp").let {
                var i = 1
                var file = it
                while (file.exists()) {
                    file = File(parentDir, "${download.bookId}.tmp${i++}")
                }
                file
            }

            val writer = IoStreams.buffered(FileOutputStream(file)).bufferedWriter()
            try {
                writer.write(GsonProvider.getDefaultGson().toJson(download))
                writer.close()
                // The ".ds" file is moved into place only after the full JSON is written and the
                // writer is closed.
                file.renameTo(File(parentDir, "${download.bookId}.ds"))
            } catch (t: Throwable) {
                try {
                    writer.close()
                } catch (e: Throwable) {
                }
            }

            if (data) {
                // The same temp path, freed by the rename above, is reused for the chapter list,
                // which then becomes ".ds_cps".
                val chaptersWriter = IoStreams.buffered(FileOutputStream(file)).bufferedWriter()
                try {
                    chaptersWriter.write(GsonProvider.getDefaultGson().toJson(download.chapters))
                    chaptersWriter.close()
                    file.renameTo(File(parentDir, "${download.bookId}.ds_cps"))
                } catch (t: Throwable) {
                    t.printStackTrace()
                    Log.i(tag, t.toString())
                    try {
                        chaptersWriter.close()
                    } catch (e: Throwable) {
                        Log.i(tag, t.toString())
                    }
                }
            }
        }
        // No result is consumed; the task only writes files.
        task
            .setRetrofitScheduler().subscribe {
            }
    }

    /**
     * Reads a chapter list saved as ".ds_cps". A parse failure or a null result gives an empty
     * list, while a missing file still throws from FileInputStream.
     */
    fun loadChapters(file: File): List<BookChapterBean> =
        IoStreams.buffered(FileInputStream(file)).bufferedReader().use {
            runCatching {
                GsonProvider.getDefaultGson().fromJson<List<BookChapterBean>>(
                    it, object : TypeToken<List<BookChapterBean>>() {}.type
                ) ?: ArrayList()
            }.getOrDefault(ArrayList())
        }

    /**
     * Re-sorts the list and notifies every listener through onStart.
     */
    fun refreshAll() {
        allDownloads.sort()
        getListeners().forEach {
            it.onStart()
        }
    }

}
