package belvanex.foundation.platform.executor

/** Runs the tasks it is handed. */
interface TaskExecutor {
    fun execute(runnable: Runnable)
}
