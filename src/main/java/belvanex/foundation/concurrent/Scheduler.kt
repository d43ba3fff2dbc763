package belvanex.foundation.concurrent

import android.os.Handler
import android.os.Looper

/** Runs posted tasks one after another, in the order posted. */
interface TaskHandler {
    fun post(task: () -> Unit)
}

interface Scheduler {
    fun createHandler(): TaskHandler
}

/** The default scheduler runs tasks on the main looper. */
fun defaultScheduler(): Scheduler = MainLooperScheduler

private object MainLooperScheduler : Scheduler {
    override fun createHandler(): TaskHandler = object : TaskHandler {
        private val handler = Handler(Looper.getMainLooper())

        override fun post(task: () -> Unit) {
            handler.post(task)
        }
    }
}
