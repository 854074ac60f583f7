package com.lanlatra.novel.modules.bookshelf.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import app.network.NetworkClient.setRetrofitScheduler
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.util.resolveUrl
import com.lanlatra.novel.cache.DownloadManager
import com.lanlatra.novel.cache.chapters
import com.lanlatra.novel.reader.model.ReadModelImpl
import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.sharebean.SimpleChapterBean
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.TxtChapter
import com.lanlatra.repository.StorageHelper
import io.reactivex.rxjava3.core.Observable

/**
 * 缓存书籍的前台服务：依次缓存 [DownloadManager] 队列中未暂停的任务，章节内容存入 [StorageHelper]
 */
class DownloadBookService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "缓存", NotificationManager.IMPORTANCE_LOW))
            val notification = Notification.Builder(this, CHANNEL)
                .setSmallIcon(applicationInfo.icon).setContentTitle("正在缓存书籍").build()
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                startForeground(1, notification)
            }
        }
        if (DownloadManager.currentDownload == null) {
            downloadNext()
        }
        return START_NOT_STICKY
    }

    private fun downloadNext() {
        val download = DownloadManager.waitingQueue.firstOrNull { !it.isFinished && !it.isPaused }
        if (download == null) {
            stopSelf()
            return
        }
        DownloadManager.currentDownload = download
        DownloadManager.isRemoved = false
        DownloadManager.getListeners().forEach { it.onStart() }
        if (download.chapters.isEmpty()) {
            // 没有章节目录时先获取目录
            ReadModelImpl().getSimpleChapters(download.bookId, 0, 0, null, RxObservers.create<BaseResponse<List<SimpleChapterBean>>>(
                onNext = { response ->
                    download.chapterList = download.slice(response.data.map { chapter ->
                        BookChapterBean().also {
                            it.id = chapter.id
                            it.title = chapter.title
                            it.link = chapter.link
                            it.bookId = download.bookId
                        }
                    })
                    DownloadManager.saveDownload(download, true)
                },
                onError = { fail(download) },
                onComplete = {
                    // 获取目录期间被暂停或移除的任务不再继续
                    if (DownloadManager.currentDownload !== download) Unit
                    else if (download.chapterList.isNullOrEmpty()) fail(download) else downloadChapters(download)
                }
            ))
        } else {
            downloadChapters(download)
        }
    }

    private fun downloadChapters(download: BookDownload) {
        val chapters = download.chapters
        DownloadManager.disposable = Observable.range(download.chapterIndex, chapters.size - download.chapterIndex)
            .concatMap { index ->
                val chapter = chapters[index]
                DownloadManager.api.fetchContent(resolveUrl(chapter.link)).map { content ->
                    StorageHelper.saveChapter(download.bookId, TxtChapter().also {
                        it.id = chapter.id
                        it.title = chapter.title
                        it.link = chapter.link
                    }, content)
                    index
                }
            }
            .setRetrofitScheduler()
            .subscribe({ index ->
                download.chapterIndex = index + 1
                DownloadManager.saveDownload(download)
                DownloadManager.getListeners().forEach {
                    it.onChapterUpdate(download, chapters[index], index + 1, download.chapterCount, true)
                }
            }, {
                fail(download)
            }, {
                download.isFinished = true
                DownloadManager.removeFromQueue(download)
                DownloadManager.currentDownload = null
                DownloadManager.getListeners().forEach { it.onFinish(download) }
                downloadNext()
            })
    }

    /** 缓存失败：暂停任务，点“继续”时重试 */
    private fun fail(download: BookDownload) {
        if (DownloadManager.isRemoved || DownloadManager.currentDownload !== download) {
            return
        }
        download.isFailed = true
        download.isPaused = true
        DownloadManager.saveDownload(download)
        DownloadManager.currentDownload = null
        DownloadManager.getListeners().forEach { it.onFinish(download) }
        downloadNext()
    }

    override fun onDestroy() {
        super.onDestroy()
        DownloadManager.disposable?.dispose()
        DownloadManager.currentDownload = null
    }

    companion object {
        private const val CHANNEL = "download"
    }
}
