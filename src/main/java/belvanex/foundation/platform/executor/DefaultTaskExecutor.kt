package belvanex.foundation.platform.executor

import belvanex.foundation.concurrent.NamedDaemonThreadFactory
import java.util.concurrent.Executors

/** Runs each task on a pool of daemon threads, made as tasks need them. */
class DefaultTaskExecutor : TaskExecutor {
    private val pool = Executors.newCachedThreadPool(NamedDaemonThreadFactory("task-executor"))

    override fun execute(runnable: Runnable) {
        pool.execute(runnable)
    }
}
