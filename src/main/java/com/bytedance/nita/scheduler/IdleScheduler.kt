/*
 * Drains the base queue one task per step, triggered whenever the main looper goes idle and also
 * by a 5000 ms fallback message with what 1. enqueue arms that message if none is pending, and
 * processNext re-arms it while tasks remain, so work still advances if the looper never idles.
 */
package com.bytedance.nita.scheduler

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue

import com.bytedance.nita.api.NitaView
import com.bytedance.nita.utils.ReflectUtils

class IdleScheduler : BaseScheduler() {

    init {
        registerIdleHandler()
    }

    private fun registerIdleHandler() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Looper.getMainLooper().queue.addIdleHandler(object : MessageQueue.IdleHandler {
                override fun queueIdle(): Boolean {
                    flush()
                    // Returning true keeps the idle handler registered, so each idle period drains
                    // one more task.
                    return true
                }
            })
        } else {
            // Before API 23 the main queue is read from the handler's mQueue field.
            val queue = ReflectUtils.getFieldValue(getHandler(), "mQueue") as MessageQueue?
            if (queue == null) {
                // If reflection yields no queue, registration is deferred to a post on the main
                // looper, where Looper.myQueue() is the main queue.
                Handler(Looper.getMainLooper()).post {
                    Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
                        override fun queueIdle(): Boolean {
                            flush()
                            return true
                        }
                    })
                }
            } else {
                queue.addIdleHandler(object : MessageQueue.IdleHandler {
                    override fun queueIdle(): Boolean {
                        flush()
                        return true
                    }
                })
            }
        }
    }

    private fun flush() {
        processNext(1, 5000L)
    }

    override fun enqueue(view: NitaView, context: Context, count: Int) {
        super.enqueue(view, context, count)
        if (!getPendingTasks().isEmpty() && !getHandler().hasMessages(1)) {
            this.scheduleNext(1, 5000L)
        }
    }

    /**
     * Every message, whatever its what code, drains one task.
     */
    override fun handleMessage(msg: Message): Boolean {
        flush()
        return true
    }
}
