package com.evrario.havitms.home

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
}
