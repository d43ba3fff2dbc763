/*
 * Queues inflation work per view tag and drains it one task at a time, using a main-looper Handler
 * whose messages subclasses interpret. enqueue appends a wrapped task under the view's tag and
 * records the tag in arrival order. processNext pops the oldest tag, runs the first task stored
 * for it, and re-arms a delayed message while any tag still has tasks. Each task checks the
 * context, then hands the inflate loop to a background executor or to the main handler, depending
 * on thread mode and API level.
 */
package com.bytedance.nita.scheduler

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Build

import com.bytedance.nita.NitaManager
import com.bytedance.nita.api.NitaThreadMode
import com.bytedance.nita.api.NitaView
import com.bytedance.nita.cache.ViewCache
import com.bytedance.nita.utils.ContextValidator
import com.bytedance.nita.utils.NitaExecutors

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

abstract class BaseScheduler : Handler.Callback, Scheduler {
    private val handler = Handler(Looper.getMainLooper(), this)
    /**
     * Tasks keyed by view tag; one tag holds several tasks when it is enqueued again before being
     * drained.
     */
    private val pendingTasks = ConcurrentHashMap<String, ArrayList<() -> Unit>>()
    /**
     * Tags in enqueue order, one entry per enqueue call, so a tag enqueued three times is served
     * three times; it is guarded by the pendingTasks lock, not by its own.
     */
    private val viewKeys = ArrayList<String>()

    protected fun getHandler() = handler

    fun createInflateTask(view: NitaView, count: Int, context: Context): () -> Unit {
        return PostInflateTask(context, view, InflateLoopTask(count, view, context))
    }

    fun scheduleNext(what: Int, delay: Long) = sendDelayed(what, delay, null)

    /**
     * Removing earlier messages first leaves at most one pending message per what code, so calls
     * with delays 5000 and then 100 leave only the 100 ms message.
     */
    fun sendDelayed(what: Int, delay: Long, obj: Any?) {
        handler.apply {
            val msg = obtainMessage()
            msg.what = what
            msg.obj = obj
            removeMessages(what)
            sendMessageDelayed(msg, delay)
        }
    }

    protected fun getPendingTasks() = pendingTasks

    /**
     * Each call consumes one tag even if its list is empty, in which case the list is dropped from
     * the map instead of running anything.
     */
    protected fun processNext(what: Int, delay: Long) {
        synchronized(pendingTasks) {
            if (viewKeys.size > 0) {
                val key = viewKeys.removeAt(0)
                val task = pendingTasks[key]
                if (task != null) {
                    if (task.size > 0) {
                        // The task runs while the lock is held, but PostInflateTask only posts or
                        // submits work, so the inflation itself happens outside this block.
                        task.removeAt(0).invoke()
                    } else {
                        pendingTasks.remove(key)
                    }
                }

                // The follow-up message is scheduled only when some map entry remains and no
                // message with this what code is already queued.
                if (pendingTasks.size > 0 && !handler.hasMessages(what)) {
                    scheduleNext(what, delay)
                }
            }
        }
    }

    override fun enqueue(view: NitaView, context: Context, count: Int) {
        synchronized(pendingTasks) {
            if (pendingTasks[view.getTag()] == null) {
                pendingTasks[view.getTag()] = ArrayList()
            }
            pendingTasks[view.getTag()]!!.add(createInflateTask(view, count, context))
            viewKeys.add(view.getTag())
        }
    }

    /**
     * Inflates every id of the view count times, so count 2 with 3 ids gives 6 inflations; a
     * failure goes to the error listener and the loop moves on, and timing is reported for every
     * attempt, including failures.
     */
    private inner class InflateLoopTask(private val count: Int, private val view: NitaView, private val context: Context) : () -> Unit {
        override fun invoke() {
            var k = 0
            while (k < count) {
                run {
                    var i = 0
                    val length = view.getViewIds().size
                    while (i < length) {
                        run {
                            val start = System.currentTimeMillis()
                            if (ContextValidator.isValid(context)) {
                                try {
                                    val container = view.createContainer(context)
                                    val layout = view.getInflateStrategy().inflate(context, container, view.getViewIds()[i])
                                    ViewCache.addView(layout, view, view.getViewIds()[i])
                                } catch (e: Exception) {
                                    NitaManager.NitaGlobals.inflateListener?.onInflateError(view, view.getViewIds()[i], e, context)
                                }

                                NitaManager.NitaGlobals.inflateListener?.scheduleInflate(System.currentTimeMillis() - start, view, view.getViewIds()[i], context)
                                // releaseView is called for each id only during the first pass.
                                if (k == 0) {
                                    ViewCache.releaseView(view, context, view.getViewIds()[i])
                                }
                                return@run
                            } else {
                                // An invalid context ends the whole task, skipping the remaining
                                // ids, later passes and recordRecentTag.
                                return
                            }
                        }
                        i++
                    }
                }
                k++
            }
            ViewCache.recordRecentTag(view.getTag())
        }
    }

    /**
     * Checks the context again when run, and after the loop finishes it releases the current
     * thread's cache for that context on whichever thread ran it.
     */
    private class PostInflateTask(private val context: Context, private val view: NitaView, private val task: () -> Unit) : () -> Unit {
        override fun invoke() {
            if (!ContextValidator.isValid(context)) {
                return
            }

            // Background inflation is not used on API 24 to 27.
            if (view.getThreadMode() == NitaThreadMode.MUTIPLE && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N ||
                            Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1)) {
                NitaExecutors.executor.execute {
                    task.invoke()
                    NitaExecutors.threadCache(Thread.currentThread()).release(context)
                }
            } else {
                NitaExecutors.mainHandler.post {
                    task.invoke()
                    NitaExecutors.threadCache(Thread.currentThread()).release(context)
                }
            }
        }
    }
}
