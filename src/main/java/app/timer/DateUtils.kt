package app.timer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 统计用的日期格式
 */
object DateUtils {

    fun getToday(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    fun formatTime(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(millis))
}
