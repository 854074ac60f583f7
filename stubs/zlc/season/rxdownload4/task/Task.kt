/*
 * Replacement for RxDownload4 (zlc.season.rxdownload4), which no registry here serves: only the members the
 * app calls. A task is one url saved to savePath/saveName.
 */
package zlc.season.rxdownload4.task

open class Task(
    val url: String,
    val taskName: String = url.substringAfterLast('/'),
    val saveName: String = url.substringAfterLast('/'),
    val savePath: String = "",
    val extraInfo: String = ""
) {
    /** Tasks with the same hash share one manager. */
    open fun hash(): String = url

    override fun equals(other: Any?): Boolean = other is Task && other.hash() == hash()

    override fun hashCode(): Int = hash().hashCode()
}
