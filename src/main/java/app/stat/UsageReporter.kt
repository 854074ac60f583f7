package app.stat

import android.os.Build
import app.stat.report.ReportModel
import app.stats.StatisticsEvent
import app.stats.StatisticsKeys
import app.stats.StatisticsKeys.toSeconds
import app.stats.StatisticsReporter
import app.storage.kv.MmkvStore
import app.timer.DateUtils
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.log.LogFile
import com.lanlatra.basic.log.LogType
import com.lanlatra.basic.network.NetworkMonitor
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.util.AppInfoUtils

object UsageReporter {

fun reportEvent(type: StatisticsEvent, start: Long, time: Long, duration: Long) {
	if (duration.toSeconds() > 0) { //duration大于0秒，才上报
		val params = ReportModel.ReportParams()
		params.putString("startTime", DateUtils.formatTime(time - duration))
		params.putString("endTime", DateUtils.formatTime(time))
		params.putInt("duration", duration.toSeconds().toInt())
		params.putString("type", type.eventName)
		params.putString("versionName", AppInfoUtils.getVersionName(App.getInstance()))
		params.putString(
			"versionNumber",
			AppInfoUtils.getVersionCode(App.getInstance()).toString()
		)
		params.putString("phoneModel", Build.MODEL)
		if (type == StatisticsEvent.UsageDuration) {
			params.putString("requestId", StatisticsReporter.ensureRequestId())
		}
		params.putString("network", NetworkMonitor.getNetworkType(App.getInstance()))
		ReportModel().sendReport(
			params, RxObservers.create<BaseResponse<String>>(
				onNext = {
					recordEventTime(type)
					LogFile.writeLog(
						LogType.L13, arrayOf(
							duration.toSeconds().toInt().toString()
						)
					)
				}, onError = {
					LogFile.writeLog(
						LogType.L14, arrayOf(
							duration.toSeconds().toInt().toString()
						)
					)
				})
		)
	}
}

fun recordEventTime(type: StatisticsEvent) {
	when (type) {
		StatisticsEvent.FirstBoot -> {
			MmkvStore.put("FIRST-INSTALL-BOOT", System.currentTimeMillis())
		}
		StatisticsEvent.DailyBoot -> {
			MmkvStore.put(StatisticsKeys.firstBootKey, System.currentTimeMillis())
		}
		StatisticsEvent.UsageDuration -> {
			StatisticsReporter.clearUsage()
		}
		else -> {
		}
	}
}
}
