/*
 * Wraps another executor so each task runs at a given Android thread priority. execute hands the
 * delegate a wrapper, and runWithPriority switches the worker thread's priority, runs the task,
 * then restores the earlier priority.
 */
package com.bytedance.otis.ultimate.inflater.internal.concurrent.executor

import android.os.Process
import com.bytedance.frameworks.apm.trace.MethodCollector
import java.util.concurrent.Executor

internal class PriorityExecutor(private val delegate: Executor, private val targetPriority: Int) :
    Executor {

    override fun execute(command: Runnable) {
        MethodCollector.i(17122)
        delegate.execute {
            MethodCollector.i(17121)
            runWithPriority(command)
            MethodCollector.o(17121)
        }
        MethodCollector.o(17122)
    }

    private fun runWithPriority(runnable: Runnable) {
        MethodCollector.i(17146)
        val tid = Process.myTid()
        // 切换到目标优先级，记录原优先级以便运行结束后恢复
        val originalPriority = try {
            val priority = Process.getThreadPriority(tid)
            if (priority != targetPriority) {
                Process.setThreadPriority(tid, targetPriority)
                priority
            } else {
                null
            }
        } catch (ignored: Throwable) {
            null
        }

        if (originalPriority == null) {
            runnable.run()
            MethodCollector.o(17146)
            return
        }

        try {
            runnable.run()
        } finally {
            // Restore errors are swallowed so they cannot replace an exception thrown by the task.
            try {
                Process.setThreadPriority(tid, originalPriority)
            } catch (ignored: Throwable) {
            }
            MethodCollector.o(17146)
        }
    }
}
