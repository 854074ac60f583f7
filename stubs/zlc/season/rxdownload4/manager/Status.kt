/*
 * Replacement for RxDownload4's task status (see task/Task.kt): where a download stands, with its progress.
 */
package zlc.season.rxdownload4.manager

class Progress(val downloadSize: Long = 0, val totalSize: Long = 0) {
    fun percent(): Double = if (totalSize <= 0) 0.0 else downloadSize * 100.0 / totalSize
}

sealed class Status {
    var progress: Progress = Progress()
        internal set
}

class Normal : Status()
class Pending : Status()
class Started : Status()
class Downloading : Status()
class Paused : Status()
class Completed : Status()
class Failed : Status()
class Deleted : Status()
