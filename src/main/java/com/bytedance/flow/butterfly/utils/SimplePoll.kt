/*
 * Runs a task repeatedly on the main looper. start can run the task at once, then posts a delayed
 * message, and the handler runs the task and reposts itself after pollTimeMillis while running is
 * true. stop clears the flag and any queued messages. Changing the interval restarts the cycle
 * with the new delay.
 */
package com.bytedance.flow.butterfly.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ss.android.agilelogger.ALog

/**
 * 可能最简单的轮询实现，不做复杂状态相关处理
 *
 */
class SimplePoll(
    scene: String,
    private val task: () -> Unit,
    pollTimeMillis: Long,
) {

    @Volatile
    private var pollTimeMillis = pollTimeMillis

    @Volatile
    private var running = false

    private val tag = "SimplePoll_$scene"

    private val handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // The running check stops a message from rescheduling once stop has cleared the
                // flag.
                if (msg.what == WHAT_POLL && running) {
                    ALog.i(tag, "execute task")
                    task.invoke()
                    this.sendEmptyMessageDelayed(WHAT_POLL, this@SimplePoll.pollTimeMillis)
                }
            }
        }

    fun stop() {
        ALog.i(tag, "stop")
        running = false
        handler.removeMessages(WHAT_POLL)
    }

    @Synchronized
    fun setPollTimeMillis(newPollTimeMillis: Long) {
        if (pollTimeMillis != newPollTimeMillis) {
            pollTimeMillis = newPollTimeMillis
            stop()
            start()
        }
    }

    fun start(executeNow: Boolean = false) {
        // A second start while already running is ignored and posts no extra message.
        if (running) return
        running = true
        ALog.i(tag, "start: $executeNow")
        if (executeNow) {
            task.invoke()
        }
        handler.sendEmptyMessageDelayed(WHAT_POLL, pollTimeMillis)
    }

    companion object {
        private const val WHAT_POLL = 0
    }
}
