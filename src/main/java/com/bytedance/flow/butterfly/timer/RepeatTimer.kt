package com.bytedance.flow.butterfly.timer

import java.util.Timer
import java.util.TimerTask

/**
 * Runs task every period ms on its own timer thread, the first time after delay ms, from start()
 * until stop().
 */
class RepeatTimer(private val task: () -> Unit, private val period: Long, private val delay: Long) {
    private var timer: Timer? = null

    @Synchronized
    fun start() {
        stop()
        timer = Timer("RepeatTimer", true).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    task()
                }
            }, delay, period)
        }
    }

    @Synchronized
    fun stop() {
        timer?.cancel()
        timer = null
    }
}
