package app.timer

import com.lanlatra.basic.util.DateFormatUtils

/**
 * 统计用的日期格式
 */
object DateUtils {

    fun getToday(): String = DateFormatUtils.today()

    fun formatTime(millis: Long): String = DateFormatUtils.format(millis, "yyyy-MM-dd HH:mm:ss")
}
