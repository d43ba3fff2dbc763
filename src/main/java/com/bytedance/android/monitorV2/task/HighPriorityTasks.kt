package com.bytedance.android.monitorV2.task

/** The monitor's high-priority settings tasks: done once those settings are parsed. */
object HighPriorityTasks {
    @Volatile
    var isDone = false
        private set

    fun onDone() {
        isDone = true
    }
}
