/*
 * Formats dates to the minute and shifts millisecond times by whole days.
 */
package com.tormenix.forum_activity_component.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    fun formatDate(date: Date): String {
        return simpleDateFormat.format(date)
    }

    // fromMillis 之后第 days 天的同一时刻
    fun getSomedayDate(days: Int, fromMillis: Long): Long {
        // Each day counts as a fixed 86,400,000 ms, so days = 7 adds 604,800,000 ms.
        return fromMillis + days * 24 * 60 * 60 * 1000L
    }
}
