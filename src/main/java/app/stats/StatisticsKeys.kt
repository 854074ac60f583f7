/*
 * Builds the storage keys for statistics, each prefixed by today's date string so that stored
 * values are kept per day; the usage and upload keys extend the boot-count key.
 */
package app.stats

import app.timer.DateUtils

/**
 * 统计埋点 key 常量
 */
object StatisticsKeys {
    val firstBootKey get() = today + "-FIRST-BOOT"
    val firstBootDateKey get() = today + "-FIRST-BOOT-DATE"

    val bootCountKey get() = today + "-FIRST-BOOT-COUNT"
    val usageStartKey
        get() = bootCountKey + "-USAGE-START"
    val usageEndKey
        get() = bootCountKey + "-USAGE-END"
    val uploadKey
        get() = bootCountKey + "-UPLOAD"

    /**
     * Recomputed on every access, so a key read after the date changes points to a new day's
     * entry.
     */
    val today: String get() = DateUtils.getToday()

    /**
     * 毫秒转秒
     */
    fun Long.toSeconds() = (toFloat() / 1000F).coerceAtLeast(0F)
}
