/*
 * Bypasses the base queue: each enqueue posts its inflate task to the main handler 5 ms later, and
 * handler messages are ignored.
 */
package com.bytedance.nita.scheduler

import android.content.Context
import android.os.Message

import com.bytedance.nita.api.NitaView
import com.bytedance.nita.utils.NitaExecutors

class DelayedScheduler : BaseScheduler() {
    override fun enqueue(view: NitaView, context: Context, count: Int) {
        NitaExecutors.mainHandler.postDelayed({ createInflateTask(view, count, context).invoke() }, 5)
    }

    override fun handleMessage(msg: Message): Boolean {
        return true
    }
}
