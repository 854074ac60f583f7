/*
 * Replacement for RxDownload4's TaskManager (see task/Task.kt): downloads the task's url over HTTP (OkHttp) into
 * its file on a background thread, can be stopped and started again, and tells its subscribers each status on
 * the main thread.
 */
package zlc.season.rxdownload4.manager

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import zlc.season.rxdownload4.task.Task
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class TaskManager internal constructor(val task: Task) {

    private val subscribers = LinkedHashMap<Any, (Status) -> Unit>()
    private val main = Handler(Looper.getMainLooper())
    @Volatile private var status: Status = if (file().isFile) Completed() else Normal()
    @Volatile private var running = false

    private fun file() = File(task.savePath, task.saveName)

    fun currentStatus(): Status = status

    fun subscribe(function: (Status) -> Unit): Any {
        val tag = Any()
        subscribers[tag] = function
        function(status)
        return tag
    }

    fun dispose(tag: Any) {
        subscribers.remove(tag)
    }

    fun start() {
        if (running || status is Completed) return
        running = true
        post(Pending())
        executor.execute { download() }
    }

    fun stop() {
        running = false
    }

    private fun download() {
        val part = File(task.savePath, task.saveName + ".download")
        try {
            post(Started())
            client.newCall(Request.Builder().url(task.url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code())
                val body = response.body()!!
                val total = body.contentLength()
                part.parentFile?.mkdirs()
                var done = 0L
                body.byteStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            if (!running) {
                                post(Paused(), Progress(done, total))
                                return
                            }
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            post(Downloading(), Progress(done, total))
                        }
                    }
                }
                part.renameTo(file())
                running = false
                post(Completed(), Progress(done, total))
            }
        } catch (e: Exception) {
            part.delete()
            running = false
            post(Failed())
        }
    }

    private fun post(next: Status, progress: Progress = status.progress) {
        next.progress = progress
        status = next
        main.post { subscribers.values.toList().forEach { it(next) } }
    }

    companion object {
        private val client = OkHttpClient()
        private val executor = Executors.newCachedThreadPool()
        internal val managers = ConcurrentHashMap<String, TaskManager>()
    }
}

fun Task.manager(): TaskManager = TaskManager.managers.getOrPut(hash()) { TaskManager(this) }

fun String.manager(): TaskManager = Task(this).manager()
