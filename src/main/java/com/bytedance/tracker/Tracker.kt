/*
 * Times app operations and reports them to EventDispatcher, either by wrapping a block in measure
 * or by pairing reportStart and reportEnd calls through pendingStarts, keyed by event and tag.
 * Each entry point returns early when TrackerConfig disables tracking or no listener is registered
 * for the event, so parameters are only built when they are needed. Dispatch and pending-start
 * bookkeeping run on TrackerConfig.executor when one is set, otherwise inline on the caller's
 * thread.
 */
package com.bytedance.tracker

import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object Tracker {

    /**
     * Start times in elapsed nanoseconds, written by reportStart and removed by the matching
     * reportEnd. A second start with the same key overwrites the first.
     */
    val pendingStarts =
        ConcurrentHashMap<EventKey, Long>()

    private val listeners by lazy {
        arrayListOf<TrackerListener>()
    }

    private fun createKey(
        event: KClass<out ParamsEvent<*>>,
        tag: String
    ): EventKey {
        return EventKey(
            event.java.name.orEmpty(),
            tag
        )
    }

    private fun getElapsedNanos() =
        SystemClock.elapsedRealtimeNanos()


    private fun isEnabled() = TrackerConfig.isEnabled

    private fun runOnExecutor(action: () -> Unit) {
        val executor = TrackerConfig.executor
        if (executor == null) {
            action()
        } else {
            // 隐式构造
           executor.execute(action)
        }
    }

    fun <PARAMS : DefaultEventParams, RESULT> measure(
        event: KClass<out ParamsEvent<PARAMS>>,
        params: PARAMS,
        action: () -> RESULT
    ): RESULT {

        if (!isEnabled() || !EventDispatcher.hasListeners(event)) {
            return action()
        }

        var result: RESULT
        val start = getElapsedNanos()
        result = action()
        val end = getElapsedNanos()
        params.setDuration(end - start)
        // The main-thread flag is taken on the thread that ran action, before any hop to the
        // executor.
        params.setMainThread(Looper.getMainLooper() == Looper.myLooper())
        // The same params instance is passed on, possibly to another thread, after it has been
        // filled in here.
        runOnExecutor {
            EventDispatcher.dispatch(event, params)
        }

        return result
    }

    fun <PARAMS : EventParams> reportEvent(
        event: KClass<out BaseEvent<PARAMS>>,
        paramsProvider: () -> PARAMS
    ) {
        if (!isEnabled()) return
        if (EventDispatcher.hasListeners(event)) {
            EventDispatcher.dispatch(event, paramsProvider())
        }
    }

    fun reportStart(
        event: KClass<out ParamsEvent<*>>,
        tag: String = "default"
    ) {
        if (!isEnabled()) return
        // TrackerListener callbacks fire even when no dispatcher listener exists for the event.
        if (listeners.size > 0) {
            listeners.forEach {
                it.onEventStart(event)
            }
        }
        if (!EventDispatcher.hasListeners(event)) return

        // The timestamp is taken before the executor hop, so queueing delay is kept out of the
        // duration.
        val startTime = getElapsedNanos()
        runOnExecutor {
            pendingStarts[createKey(event, tag)] = startTime
        }
    }

    fun <PARAMS : DefaultEventParams> reportEnd(
        event: KClass<out ParamsEvent<PARAMS>>,
        tag: String = "default",
        paramsProvider: () -> PARAMS
    ) {

        if (!isEnabled()) return
        if (listeners.size > 0) {
            listeners.forEach {
                it.onEventEnd(event)
            }
        }
        if (!EventDispatcher.hasListeners(event)) return
        val endTime = getElapsedNanos()
        val mainThread = Looper.getMainLooper().thread == Thread.currentThread()
        runOnExecutor {
            val key = createKey(event, tag)
            // An end with no recorded start, or a repeated end for the same key, is dropped.
            val startTime = pendingStarts.remove(key) ?: return@runOnExecutor

            // Listeners are checked again on the executor side, after the hop.
            if (!EventDispatcher.hasListeners(event)) return@runOnExecutor

            // For example, a start at 1000000 ns and an end at 4000000 ns give a duration of
            // 3000000 ns.
            val duration = endTime - startTime

            // paramsProvider runs here, on the executor thread when one is set, and its scene is
            // replaced by the tag.
            val params = paramsProvider().apply {
                setDuration(duration)
                setScene(tag)
                setMainThread(mainThread)
            }
            EventDispatcher.dispatch(event, params)
        }
    }
}
