package com.ss.ugc.effectplatform.task

import belvanex.foundation.callback.Tracker

/**
 * A task that the task manager may pause to make room for another: whether it runs and may be paused now; it hears
 * when it is scheduled, and forgets its pause when it is stopped for one or queued again.
 */
interface ManagedTask : Tracker {
    val isRunning: Boolean

    fun canPause(): Boolean

    fun resetPauseState()

    fun onScheduled()
}
