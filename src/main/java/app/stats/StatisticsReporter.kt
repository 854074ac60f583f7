/*
 * Reports first-install, daily-boot, boot-count and usage-duration events through UsageReporter,
 * keeping timestamps, counts and accumulated duration in MmkvStore under the date-prefixed keys
 * from StatisticsKeys. onAppStart sets the in-memory session start, reports the boot count and any
 * pending usage, then stores a fresh usage start and cancels this object's scheduled task;
 * recordUsageEnd stores the end time and flushes usage. Usage accumulates in a serialized
 * StatisticsDurationBean and is sent only when the running total exceeds 30 seconds. The
 * daily-boot check also refreshes the report config, at most once per two minutes.
 */
package app.stats

import android.util.Log
import app.stat.UsageReporter
import app.stat.report.ReportModel
import app.stats.StatisticsKeys.toSeconds
import app.storage.kv.MmkvStore
import app.timer.DateUtils
import app.timer.ScheduledTaskManager
import com.lanlatra.basic.mmkv.SerializeUtils
import com.lanlatra.bean.StatisticsDurationBean
import java.util.UUID

/**
 * 统计上报入口
 */
object StatisticsReporter : ScheduledTaskManager.TaskKey {

    /**
     * A usage total at or below 30 000 ms keeps accumulating and is not sent.
     */
    private const val MIN_USAGE_DURATION = 30 * 1000L
    /**
     * Set by onAppStart; reportUsage adds now minus this value to the stored total.
     */
    private var lastStartTime = 0L
    /**
     * Starts at 0, so the first uploadStatistics call always refreshes.
     */
    private var lastUploadTime = 0L

    private var durationBean: StatisticsDurationBean? = null

    /**
     * Minimum gap since the stored usage end for a launch to count as a new boot.
     */
    private const val MIN_BOOT_INTERVAL = 30 * 1000L

    /**
     * 上报每日首次启动
     */
    fun reportDailyBoot() {
        val now = System.currentTimeMillis()
        val todayFirstBoot = MmkvStore.getLong(StatisticsKeys.firstBootKey)
        if (todayFirstBoot == 0L) {
            Log.e("Statistics", "今日首次启动：$todayFirstBoot")
            UsageReporter.reportEvent(StatisticsEvent.DailyBoot, now, now, 1_000)
        } else {
            Log.e("Statistics", "今日首次启动已经上报过了——时间：$todayFirstBoot")
        }
        uploadStatistics()
    }

    /**
     * 上报首次安装启动
     */
    fun reportFirstInstall() {
        val now = System.currentTimeMillis()
        // Fixed, undated key, so a date change does not reset this check.
        val firstInstallBoot = MmkvStore.getLong("FIRST-INSTALL-BOOT")
        if (firstInstallBoot == 0L) {
            Log.e("Statistics", "首次安装启动上报：$firstInstallBoot")
            UsageReporter.reportEvent(StatisticsEvent.FirstBoot, now, now, 1_000)
        } else {
            Log.e("Statistics", "首次安装启动已经上报过——时间：$firstInstallBoot")
        }
    }

    /**
     * 上报今日启动次数
     */
    fun reportBootCount() {
        val start = MmkvStore.getLong(StatisticsKeys.usageStartKey)
        val end = MmkvStore.getLong(StatisticsKeys.usageEndKey)
        val interval = System.currentTimeMillis() - end
        // Example: an end stored 10 s ago gives 10 000 ms, below 30 000 ms, so the launch is not
        // counted; 45 s ago passes. An interval of exactly 0 also passes.
        if (interval < MIN_BOOT_INTERVAL && interval != 0L) {
            Log.e("Statistics", "本次不上报，今日启动次数：${MmkvStore.getInt(StatisticsKeys.bootCountKey)} - 间隔： ${interval.toSeconds()}")
            return
        }

        // Sends the previous session's stored start and end with the gap as the interval, then
        // bumps today's counter.
        UsageReporter.reportEvent(StatisticsEvent.BootCount, start, end, interval)
        val nowCount = MmkvStore.getInt(StatisticsKeys.bootCountKey) + 1
        Log.e("Statistics", "今日启动次数上报：$nowCount - 间隔：${interval.toSeconds()}")
        MmkvStore.put(StatisticsKeys.bootCountKey, nowCount)
    }

    /**
     * 启动上报流程
     */
    fun onAppStart() {
        // Set before reportUsage, so the slice that reportUsage adds here is near zero.
        lastStartTime = System.currentTimeMillis()
        // Runs before recordUsageStart overwrites the start key, so it still sees the previous
        // session's start and end.
        reportBootCount()
        reportUsage()
        recordUsageStart()
    }

    /**
     * 上报使用时长
     */
    fun reportUsage() {
        // Read before accumulateUsage, which overwrites both keys with now when the total is
        // positive.
        val start = MmkvStore.getLong(StatisticsKeys.usageStartKey)
        val end = MmkvStore.getLong(StatisticsKeys.usageEndKey)
        val now = System.currentTimeMillis()
        // Example: a stored total of 20 s plus a 15 s slice gives 35 s, which is above the
        // minimum, so the event is sent.
        val duration = accumulateUsage(now - lastStartTime)
        if (duration > MIN_USAGE_DURATION) {
            sendUsageEvent(start, end, duration)
            Log.e("Statistics", "本次使用时长上报：${duration.toSeconds()}")
        }
    }

    /**
     * 记录使用开始时间
     */
    fun recordUsageStart() {
        MmkvStore.put(StatisticsKeys.usageStartKey, System.currentTimeMillis())
        ScheduledTaskManager.cancelTaskByKey(this)
    }

    /**
     * 记录使用结束时间并上报使用时长
     */
    fun recordUsageEnd() {
        MmkvStore.put(StatisticsKeys.usageEndKey, System.currentTimeMillis())
        flushUsage()
    }

    /**
     * 上传统计
     */
    private fun uploadStatistics() {
        val now = System.currentTimeMillis()
        // Example: a call 90 s after the last refresh returns here; a call at 130 s refreshes.
        if (now - lastUploadTime < 120_000L) {
            // 防抖，2分钟内只上传一次
            return
        }
        lastUploadTime = now
        ReportModel().refreshConfig()
    }

    private val getRequestId get() = "getRequestId()"

    private fun loadRequestId(): String? = MmkvStore.getString(getRequestId)

    /**
     * The empty string is treated by ensureRequestId like a missing id.
     */
    private fun clearRequestId() = MmkvStore.put(getRequestId, "")

    /**
     * 如果不存在，那就重新生成一份
     */
    fun ensureRequestId(): String {
        var requestId = loadRequestId() ?: ""
        if (requestId.isEmpty()) {
            // The new id is a UUID with its hyphens removed; it is stored, so later calls reuse it
            // until clearUsage.
            requestId = UUID.randomUUID().toString()
                .replace("-", "")
                .also {
                    MmkvStore.put(getRequestId, it)
                }
        }
        Log.d("getRequestId", requestId)
        return requestId
    }

    private fun sendUsageEvent(start: Long, end: Long, interval: Long) {
        UsageReporter.reportEvent(StatisticsEvent.UsageDuration, start, end, interval)
    }

    /**
     * 将使用开始与结束时间都记为当前时间
     */
    private fun markUsageTimestamps() {
        // Both keys get the same instant, so the next boot-count gap and the next usage event are
        // measured from here.
        val now = System.currentTimeMillis()
        MmkvStore.put(StatisticsKeys.usageEndKey, now)
        MmkvStore.put(StatisticsKeys.usageStartKey, now)
    }

    fun reportBootEvents() {
        reportFirstInstall()
        reportDailyBoot()
    }

    fun flushUsage() = reportUsage()

    /**
     * 每次累计使用时长
     *
     * @return 总共
     */
    fun accumulateUsage(duration: Long): Long {
        // Reloads the persisted bean on every call, replacing the cached field, and uses a new
        // bean when the stored one deserializes to null.
        durationBean = (SerializeUtils.deserialize(MmkvStore.getBytes(StatisticsKeys.uploadKey)) as StatisticsDurationBean?)
            ?: StatisticsDurationBean()
        val allDuration = durationBean?.getAllDuration() ?: 0L
        val totalDuration = allDuration + duration
        durationBean?.put(DateUtils.getToday(), totalDuration)
        MmkvStore.put(StatisticsKeys.uploadKey, SerializeUtils.serialize(durationBean))
        // Only a positive total restamps the start and end keys.
        if (totalDuration > 0) {
            markUsageTimestamps()
        }
        Log.e("Statistics", "累计总时长：${totalDuration.toSeconds()} -  本次累加时长： ${duration.toSeconds()}")
        return totalDuration
    }

    fun clearUsage() {
        // Resets the persisted total and clears the request id, so the next ensureRequestId call
        // makes a new id.
        durationBean = StatisticsDurationBean()
        MmkvStore.put(StatisticsKeys.uploadKey, SerializeUtils.serialize(durationBean))
        clearRequestId()
        Log.e("Statistics", "清零本地使用时长")
    }
}
