/*
 * Measures how long each string key stays exposed, adding up active time across pause and resume
 * intervals. recordStart opens a timing segment, pause folds the open segment into a running
 * total, resume opens a new segment only for keys already started, and stop reports the total and
 * clears the key. observeLifecycle links pause and resume to a lifecycle owner's events. The
 * public methods synchronize on this object because they share the same maps and set.
 */
package com.bytedance.flow.butterfly.mob

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

object ExposureDurationHelper {

    /**
     * Keys between recordStart and stop; resume only restarts keys found here.
     */
    private val startedKeys = mutableSetOf<String>()

    /**
     * Start of the currently open segment per key; absent while the key is paused.
     */
    private val startTimes = mutableMapOf<String, Long>()

    /**
     * Time from closed segments, added by pause and consumed by stop.
     */
    private val accumulatedTimes = mutableMapOf<String, Long>()

    // key -> lifecycle owners
    private val lifecycleOwners = mutableMapOf<String, MutableSet<LifecycleOwner>>()

    @Synchronized
    fun recordStart(key: String?) {
        if (key.isNullOrEmpty()) return
        // A second recordStart before stop is ignored, so the original start time is kept.
        val wasAdded = startedKeys.add(key)
        if (wasAdded) {
            startTimes[key] = System.currentTimeMillis()
            Log.d("ExposureDurationHelper", "recordStartTime: $key")
        }
    }

    @Synchronized
    fun observeLifecycle(key: String?, lifecycleOwner: LifecycleOwner?) {
        if (key.isNullOrEmpty()) return
        if (lifecycleOwner == null) return
        val set = lifecycleOwners.getOrPut(key) { mutableSetOf() }
        set += lifecycleOwner
        // Observing the same key twice adds a second observer, but the repeated pause or resume
        // then returns early through the guards in those methods.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                Log.d("ExposureDurationHelper", "onDestroy: $key, $lifecycleOwner")
                set.remove(owner)
                if (set.isEmpty()) {
                    lifecycleOwners.remove(key)
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                Log.d("ExposureDurationHelper", "onPause: $key, $lifecycleOwner")
                pause(key)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                Log.d("ExposureDurationHelper", "onResume: $key, $lifecycleOwner")
                resume(key)
            }
        })
    }

    @Synchronized
    fun stop(key: String?, onDurationFound: ((String, Long) -> Unit)?) {
        if (key.isNullOrEmpty()) return
        startedKeys.remove(key)
        // A paused key has no open start time, so only its accumulated time counts; e.g. 3000 ms
        // running, pause, resume, then 2000 ms before stop gives 5000 ms.
        val startTime =startTimes.remove(key) ?: 0L
        var duration = if(startTime > 0) System.currentTimeMillis() - startTime else 0L
        duration += (accumulatedTimes.remove(key) ?: 0L)
        Log.d("ExposureDurationHelper", "recordEndTime: $key, ${duration}ms")
        if (onDurationFound != null) {
            onDurationFound(key, duration)
        }
    }

    @Synchronized
    fun resume(key: String?) {
        if (key.isNullOrEmpty()) return
        // 恢复时，仅在 key 当前未计时时记录开始时间
        if (key !in startedKeys || startTimes.containsKey(key)) return
        startTimes[key] = System.currentTimeMillis()
        Log.d("ExposureDurationHelper", "recordResumeTime: $key")
    }

    @Synchronized
    fun pause(key: String?) {
        if (key.isNullOrEmpty()) return
        // Returns early if no segment is open, so a repeated pause adds nothing.
        val startTime = startTimes.remove(key)?: return
        val duration = System.currentTimeMillis() - startTime
        val current = accumulatedTimes[key] ?: 0L
        accumulatedTimes[key] = current + duration
        Log.d("ExposureDurationHelper", "recordPauseTime: $key, ${accumulatedTimes[key]}ms")
    }

    @Synchronized
    fun getDuration(key: String?): Long {
        if (key.isNullOrEmpty()) return 0L
        var duration = 0L
        val startTime = startTimes[key]
        // 如果正在计时（没有被 pause），累加当前片段
        if (startTime != null && startTime > 0) {
            duration += System.currentTimeMillis() - startTime
        }
        // 加上已累计的时间
        duration += accumulatedTimes[key] ?: 0L
        return duration
    }
}
