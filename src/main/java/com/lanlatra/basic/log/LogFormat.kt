package com.lanlatra.basic.log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日志行前缀：当前时间，[pattern] 为空时用 yyyy-MM-dd HH:mm:ss
 */
object LogFormat {
    fun format(pattern: String): String =
        SimpleDateFormat(pattern.ifEmpty { "yyyy-MM-dd HH:mm:ss" }, Locale.CHINA).format(Date())
}
