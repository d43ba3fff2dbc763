/*
 * Schedules Tracker tasks onto a TaskExecutor, using a waiting list that is drained from the head
 * and a cap on how many tasks run at once. addTask puts a task at the head or tail of waitingTasks
 * and, when the cap is reached, may pause a running task. It then queues one executor job, which
 * runs whatever task is at the head. While start() executes, the task is kept in runningTasks
 * under its label. A task stopped for overflow goes into pausedTasks and, once its start()
 * returns, is put back at the tail.
 */
package com.ss.ugc.effectplatform.task

import belvanex.foundation.collections.ValueList as TaskList
import belvanex.foundation.collections.TaskMap
import belvanex.foundation.platform.time.Attrs as Clock
import belvanex.foundation.platform.executor.DefaultTaskExecutor
import belvanex.foundation.platform.executor.TaskExecutor
import belvanex.foundation.platform.lock.PlayerSurfaceHolder
import belvanex.foundation.platform.lock.TaskSemaphore
import belvanex.foundation.callback.Predicate
import belvanex.foundation.callback.Tracker
import belvanex.foundation.log.LogHub

/**
 * 实现任务调度的基本逻辑
 */
class TaskManager private constructor(private var serial: Boolean, private val maxTaskSize: Int, private var executor: TaskExecutor) {
    /**
     * Keyed predicates: if any one matches a task, commitTask and addTask do not schedule it to
     * run.
     */
    private val interceptors = TaskMap<String, Predicate>()
    /**
     * Maps a label to each task whose start() is currently executing, and counts toward
     * maxTaskSize in handleOverflow. Tasks with the same label share one entry.
     */
    private val runningTasks = TaskMap<String, Tracker>(true)
    private val waitingTasks = TaskList<Tracker>()
    /**
     * Holds tasks stopped by handleOverflow. Being in this list is what makes requeueTask put a
     * task back after its start() returns.
     */
    private val pausedTasks = TaskList<Tracker>()
    /**
     * Held only while the head of waitingTasks is taken.
     */
    private val lock = PlayerSurfaceHolder()
    private val semaphore = TaskSemaphore(0)
    private val pendingTasks = TaskMap<String, Tracker>(true)

    /**
     * 执行任务池中优先级最高的任务
     */
    private fun scheduleCommit() {
        executor.execute(object : Runnable {
            override fun run() {
                // Each job runs whichever task is at the head when the job starts, which is not
                // necessarily the task just added.
                val theTask: Tracker? = takeNextTask()

                if (theTask != null) {
                    // 当前有空闲任务，则释放一个信号量
                    if (semaphore.availablePermits() > 0) {
                        semaphore.release()
                    }
                    LogHub.instance.warn("JKL", "[TaskManager][Commit2][Start][${theTask!!.label}]")
                    with(theTask!!) {
                        // start() runs on the executor thread, and the label stays in runningTasks
                        // only while it runs.
                        runningTasks.put(label, theTask!!)
                        theTask!!.start()
                        runningTasks.remove(label)
                    }
                    LogHub.instance.warn("JKL", "[TaskManager][Commit2][End][${theTask!!.label}]")
                    // Sends the task back to the queue if handleOverflow stopped it meanwhile.
                    requeueTask(theTask!!)
                }

            }

        })
    }

    /**
     * 添加任务进入任务队列中，可插入队头或队尾
     */
    private fun insertTask(task: Tracker, insertHead: Boolean) {
        // Head inserts get count 1 and tail inserts get count 0. Count and timestamp later decide
        // which task handleOverflow pauses.
        if (insertHead) {
            task.count = 1
            task.timestamp = Clock.now()
            waitingTasks.add(0, task)
            LogHub.instance.debug("JKL", "[TaskManager][InsertHead][${task.label}]")
        } else {
            task.count = 0
            task.timestamp = Clock.now()
            waitingTasks.add(task)
            LogHub.instance.debug("JKL", "[TaskManager][InsertTail][${task.label}]")
        }
    }

    private fun takeNextTask(): Tracker? {
        lock.lock()

        val nextTask: Tracker?
        nextTask = removeHeadTask()

        lock.unlock()

        return nextTask
    }

    /**
     * 重新放回任务队列，如果重新放回的任务正在被暂停，则加入尾部
     */
    private fun requeueTask(nextTask: Tracker) {
        // Tasks that finished without being paused end here.
        if (!pausedTasks.contains(nextTask)) return
        pausedTasks.remove(nextTask)
        // The task goes to the tail, so tasks queued in the meantime run first.
        waitingTasks.add(nextTask)
        if (nextTask is ManagedTask) {
            nextTask.resetPauseState()
        }
        LogHub.instance.debug("JKL", "[TaskManager][Pause][AddToWaitingTaskAgain][${nextTask.label}]")
        scheduleCommit()
    }

    private fun removeHeadTask(): Tracker? {
        return if (waitingTasks.isEmpty()) null else waitingTasks.removeAt(0)

    }

    private fun handleOverflow(task: Tracker) {
        // A task that is already running does not trigger a pause.
        if ((task is ManagedTask && task.isRunning)) {
            LogHub.instance.debug("JKL", "[Pause][TaskManager][Return][Insert:${task.label} isRunning]")
            return
        }

        // Example: with maxTaskSize 5, four running tasks and no permits give 4, so nothing is
        // paused. Five running tasks give 5, and a pause follows.
        val runningTaskSize = runningTasks.size + semaphore.availablePermits()
        if (runningTaskSize < maxTaskSize) {
            LogHub.instance.debug("JKL", "[Pause][TaskManager][Return][${runningTasks.keys}][Insert:${task.label}]")
            return
        }

        LogHub.instance.error("JKL", "[Pause][TaskManager][Pause][${runningTasks.keys}][Insert:${task.label}]")
        // Takes a permit only when one is available, so this call does not wait on other threads.
        if (semaphore.availablePermits() > 0) {
            semaphore.acquire()
        }
        var weightTask: Tracker? = null

        // 在可暂停的运行中任务里选出要暂停的任务
        runningTasks.values.filter { it is ManagedTask && it.canPause() }.forEach {
            var needSwitch: Boolean
            if (weightTask == null) {
                needSwitch = true
            } else {
                // The current pick is kept only if the candidate has neither a lower count nor an
                // earlier timestamp. A pick of (count 0, time 100) stays against (1, 200) but is
                // replaced by (0, 50) or (1, 50), so the result can depend on iteration order.
                if (weightTask!!.count <= it.count && weightTask!!.timestamp <= it.timestamp) {
                    needSwitch = false
                } else {
                    needSwitch = true
                }
            }
            if (needSwitch) {
                weightTask = it
            }
        }

        val theTask = weightTask
        if (theTask != null) {
            LogHub.instance.error("JKL", "[Pause][TaskManager][执行-Star][任务 - ${theTask.label}]")
            // Added to pausedTasks before stop(), so that when the interrupted start() returns,
            // requeueTask finds the task and queues it again.
            pausedTasks.add(theTask)
            theTask.stop()
            runningTasks.remove(theTask.label)
            // A newer timestamp makes this task less likely to be chosen in a later pause.
            theTask.timestamp = Clock.now()
            if (theTask is ManagedTask) {
                theTask.resetPauseState()
            }
            LogHub.instance.error("JKL", "[Pause][TaskManager][执行-End][任务 - ${theTask.label}]")
        }
    }

    /**
     * 直接提交任务执行，不进入等待队列；若被拦截器拦截则不执行
     */
    fun commitTask(task: Tracker) {
        // Direct path: no waiting list, no overflow check and no requeueTask call, but the task
        // does occupy runningTasks while it executes.
        var shouldCommit = false
        interceptors.values.forEach {
            if (it.matches(task)) shouldCommit = true
        }
        // onScheduled is called even when an interceptor matched.
        if (task is ManagedTask) task.onScheduled()

        if (!shouldCommit) {
            executor.execute(object : Runnable {
                override fun run() {
                    LogHub.instance.debug("JKL", "[TaskManager][Commit1][Start][${task.label}][${task::class.simpleName}]")
                    runningTasks.put(task.label, task)
                    with(task) {
                        task.start()
                    }
                    runningTasks.remove(task.label)
                    LogHub.instance.debug("JKL", "[TaskManager][Commit1][End][${task.label}][${task::class.simpleName}]")
                }

            })
        }
    }

    /**
     * 将任务添加到等待队列中，并调度执行
     */
    fun addTask(task: Tracker, executeNow: Boolean, checkOverflow: Boolean) {
        // The task is inserted before interceptors are checked, so a matched task stays in
        // waitingTasks until some later job takes it. executeNow puts it at the head.
        insertTask(task, executeNow)

        var shouldCommit: Boolean = false
        interceptors.values.forEach {
            if (it.matches(task)) shouldCommit = true
        }
        if (task is ManagedTask) task.onScheduled()
        if (!shouldCommit) {
            if (checkOverflow) {
                // Runs on the caller's thread, so any pause happens before the new job is queued.
                handleOverflow(task)
            }
            scheduleCommit()
        }

    }

    class Builder() {
        private var serial: Boolean = false
        private var executor: TaskExecutor? = null
        /**
         * Cap used when setMaxTaskSize is not called.
         */
        private var maxTaskSize: Int = 5

        fun setMaxTaskSize(maxTaskSize: Int): Builder {
            this.maxTaskSize = maxTaskSize
            return this
        }


        fun setExecutor(executor: TaskExecutor): Builder {
            this.executor = executor
            return this
        }


        fun build(): TaskManager {
            LogHub.instance.debug("JKL", "[Init][TaskManager][MaxTaskSize:${maxTaskSize}]")
            // Falls back to DefaultTaskExecutor when no executor was set.
            return TaskManager(serial, maxTaskSize, executor ?: DefaultTaskExecutor())
        }
    }

    companion object

}
