package com.lanlatra.bean

import java.io.Serializable

/**
 * 按日期累计的使用时长（毫秒）
 */
class StatisticsDurationBean : HashMap<String, Long>(), Serializable {

    fun getAllDuration(): Long = values.sum()
}
