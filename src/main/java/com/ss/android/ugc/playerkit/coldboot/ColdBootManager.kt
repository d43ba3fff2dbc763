/*
 * Holds back selected cold-boot tasks until the app reports readiness, then runs them on a
 * background thread. dispatch either queues a task's wrapped runnable or runs it at once on the
 * caller's thread. setReady records the flag and calls onColdBootFinished, which acts only once:
 * it posts to the main looper, after an optional configured delay, a new thread that drains the
 * queue. The degrade checks pair a setting flag with the not-ready state.
 */
package com.ss.android.ugc.playerkit.coldboot

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.ss.android.ugc.playerkit.coldboot.task.ColdBootTask
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter

object ColdBootManager {
    @Volatile
    private var coldBootFinished = false
    private var ready = false
    private var enabled = true
    private val pendingTasks = ArrayList<Runnable?>()
    /**
     * Runs queued tasks in the order they were added, skips null entries, and then empties the
     * list.
     */
    private val flushTask = Runnable {
        for (task in pendingTasks) {
            task?.run()
        }
        pendingTasks.clear()
    }
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private fun startFlushThread() {
        Thread(flushTask, "cbof-thread").start()
    }

    fun dispatch(task: ColdBootTask) {
        // A task is queued only when it is dispatched before ready is set and its own shouldDelay
        // returns true.
        if (!ready && task.shouldDelay()) {
            Log.i("SIM-CBOF", "delay execute: ${task.getName()}")
            pendingTasks.add(task.createWrappedRunnable())
        } else {
            task.createWrappedRunnable().run()
        }
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
        onColdBootFinished()
    }

    fun isReady(): Boolean = ready

    fun onColdBootFinished() {
        // Later calls do nothing, so setReady(false) after the first call changes only the flag
        // and never starts a second flush.
        if (coldBootFinished) return
        coldBootFinished = true
        Log.i("SIM-CBOF", "coldBootFinished !!!")
        val startDelay = PlayerSettingCenter.CBOF_TASK_START_DELAY
        if (startDelay > 0) {
            // postDelayed takes milliseconds, so a setting of 500 starts the flush thread about
            // 500 ms after the first call.
            mainHandler.postDelayed({ startFlushThread() }, startDelay.toLong())
        } else {
            mainHandler.post { startFlushThread() }
        }
    }

    fun shouldDegradeVolumeBalance(): Boolean {
        // True only while the setting is on and ready is still false; after setReady(true) it
        // returns false.
        return PlayerSettingCenter.COLD_BOOT_VIDEO_VOLUME_BALANCE_DEGRADE && !ready
    }

    fun shouldDegradeMdlRunnable(): Boolean {
        return PlayerSettingCenter.COLD_BOOT_MDL_RUNNABLE_DEGRADE && !ready
    }

    fun shouldDegradePlayerLock(): Boolean {
        return PlayerSettingCenter.COLD_BOOT_VIDEO_PLAYER_LOCK_DEGRADE && !ready
    }

}
