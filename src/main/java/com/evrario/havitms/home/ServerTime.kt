package com.evrario.havitms.home

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The back end's clock: every answer carries its time st (seconds), and the offset to this
 * device's clock is kept.
 */
object ServerTime {
    private var offsetMillis = 0L

    fun updateServerTime(st: Long) {
        offsetMillis = st * 1000 - System.currentTimeMillis()
    }

    /** now on the server's clock, in milliseconds */
    fun getServerTime(): Long = System.currentTimeMillis() + offsetMillis

    /** true while the time (ms) is still ahead of the server's now */
    fun isTimeLaterThanCurrent(time: Long): Boolean = time > getServerTime()

    /** "MM-dd HH:mm" */
    fun formatTime(time: Long): String = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(time))

    /** "HH:mm" on the server's today, "MM-dd HH:mm" on any other day */
    fun getExpectTimeByTimeStamp(time: Long): String {
        val today = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        val sameDay = today.format(Date(time)) == today.format(Date(getServerTime()))
        return SimpleDateFormat(if (sameDay) "HH:mm" else "MM-dd HH:mm", Locale.CHINA).format(Date(time))
    }

    /** whole days of a duration (ms) */
    fun getDay(duration: Long): Long = duration / DAY

    /** hours of a duration (ms) after the whole days */
    fun getHour(duration: Long): Long = duration % DAY / HOUR

    fun getMinute(duration: Long): Long = duration % HOUR / MINUTE

    fun getSecond(duration: Long): Long = duration % MINUTE / 1000

    private const val MINUTE = 60_000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR
}
