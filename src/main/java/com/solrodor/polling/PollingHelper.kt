package com.solrodor.polling

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Runs polling tasks, each under its id, on the main thread: first after its delay, then at its
 * interval, until it is stopped. Starting an id again replaces its task.
 */
object PollingHelper {
    private val handler = Handler(Looper.getMainLooper())
    private val tasks = HashMap<Int, Runnable>()
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun startPolling(id: Int, action: String, listener: OnPollingListener, delay: Long, interval: Long) {
        stopPolling(id)
        val task = object : Runnable {
            override fun run() {
                handler.postDelayed(this, interval)
                listener.onPolling(id, action)
            }
        }
        tasks[id] = task
        handler.postDelayed(task, delay)
    }

    fun stopPolling(id: Int) {
        tasks.remove(id)?.let { handler.removeCallbacks(it) }
    }

    fun stopAllPolling() {
        for (task in tasks.values) {
            handler.removeCallbacks(task)
        }
        tasks.clear()
    }
}
