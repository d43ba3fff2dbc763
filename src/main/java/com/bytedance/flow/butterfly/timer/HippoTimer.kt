/*
 * Runs an optional task on a background java.util.Timer thread, first after delay milliseconds and
 * then every period milliseconds. start restarts the schedule by calling stop first, and stop
 * cancels the task and timer and drops both.
 */
package com.bytedance.flow.butterfly.timer

import android.os.SystemClock
import com.ss.android.agilelogger.ALog
import java.util.Timer
import java.util.TimerTask

class HippoTimer(
    private val task: (() -> Unit)? = null,
    private val period: Long = Long.MAX_VALUE,
    private val delay: Long = Long.MAX_VALUE,
) {
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    private var startThreadTime: Long = 0

    fun start() {
        stop()
        startThreadTime = SystemClock.currentThreadTimeMillis()
        timerTask = object : TimerTask() {
            override fun run() {
                task?.invoke()
            }
        }

        timer = Timer("hippo_timer")
        try {
            ALog.i("HippoTimer", "timer start")
            // schedule throws for a negative delay or a period that is not positive. Such errors
            // are only logged, and the timer field stays set.
            timer?.schedule(timerTask, delay, period)
        } catch (e: Exception) {
            ALog.e("HippoTimer", e.toString())
        }
    }

    fun stop() {
        ALog.i("HippoTimer", "timer end")
        timerTask?.cancel()
        timer?.cancel()
        // purge clears cancelled tasks from the queue. Setting both fields to null makes the next
        // start build a new Timer, since a cancelled Timer cannot be scheduled again.
        timer?.purge()
        timerTask = null
        timer = null
    }
}
