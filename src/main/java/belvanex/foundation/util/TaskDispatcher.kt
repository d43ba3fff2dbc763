/*
 * Posts Runnables, each wrapped as a Kotlin function, to one handler built from the default
 * scheduler when TaskDispatcher is first used.
 */
package belvanex.foundation.util

import belvanex.foundation.concurrent.defaultScheduler

object TaskDispatcher {
    private val handler = defaultScheduler().createHandler()

    fun post(runnable: Runnable) {
        handler.post(task = RunnableAction(runnable))
    }

    private class RunnableAction(private val runnable: Runnable) : () -> Unit {
        override fun invoke() {
            runTask()
        }

        fun runTask() {
            runnable.run()
        }
    }
}
