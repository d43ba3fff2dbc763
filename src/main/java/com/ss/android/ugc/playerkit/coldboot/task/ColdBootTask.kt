/*
 * Binds a task name to a Runnable for ColdBootManager. The name decides, through shouldDelay,
 * whether the task may wait until cold boot is ready. createWrappedRunnable adds a log entry after
 * each run.
 */
package com.ss.android.ugc.playerkit.coldboot.task

import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.radar.SimRadar

/**
 * The constructor is private, so tasks are created only through FACTORY.create or the helper
 * functions.
 */
class ColdBootTask private constructor(private val taskName: String,
                   private val taskRunnable: Runnable) {
    companion object FACTORY {
        fun create(name: String, runnable: Runnable): ColdBootTask {
            return ColdBootTask(name, runnable)
        }
    }

    fun shouldDelay(): Boolean {
        // Names must match exactly. The power monitor and config-change-size tasks are always
        // delayed, each other listed name follows its own PlayerSettingCenter flag, and any other
        // name is never delayed. For example, "TASK_ADD_MEDIA" waits only while
        // COLD_BOOT_SC_ADD_MEDIA_DEGRADE is true.
        return when (taskName) {
            "TASK_POWER_MONITOR_REGISTER" -> true
            "TASK_CONFIG_CHANGE_SIZE_ENABLE" -> true
            "TASK_VIDEO_PLUGIN_INIT" -> PlayerSettingCenter.COLD_BOOT_VIDEO_PLUGIN_DEGRADE
            "TASK_MDL_START" -> PlayerSettingCenter.COLD_BOOT_MDL_RUNNABLE_DEGRADE_PRECISELY
            "TASK_BRIGHTNESS_MONITOR_INIT" -> PlayerSettingCenter.COLD_BOOT_VIDEO_BRIGHTNESS_MODULE_DEGRADE
            "TASK_SET_APP_INFO_HEADER" -> PlayerSettingCenter.COLD_BOOT_SET_APP_INFO_HEADER_DEGRADE
            "TASK_PRELOAD_MANAGER_SERVICE_INIT" -> PlayerSettingCenter.COLD_BOOT_PRELOAD_MANAGER_DEGRADE
            "TASK_DASP_SIGNAL_MONITOR_START" -> PlayerSettingCenter.DASP_SIGNAL_INPUT_CONFIG.lazy
            "TASK_BMF_PLUGIN_INIT" -> PlayerSettingCenter.COLD_BOOT_BMF_PLUGIN_DEGRADE
            "TASK_FEED_PRERENDER_ENABLE" -> PlayerSettingCenter.COLD_BOOT_FEED_PRERENDER_DEGRADE_PRECISELY
            "TASK_PRELOAD_MANAGER_SERVICE_IMPL_INIT" -> PlayerSettingCenter.COLD_BOOT_MDL_RUNNABLE_DEGRADE
            "TASK_INIT_CACHE_DIR" -> PlayerSettingCenter.COLD_BOOT_MDL_RUNNABLE_DEGRADE_PRECISELY
            "TASK_ADD_MEDIA" -> PlayerSettingCenter.COLD_BOOT_SC_ADD_MEDIA_DEGRADE
            else -> false
        }
    }

    fun createWrappedRunnable(): Runnable {
        // Each call builds a new wrapper. If taskRunnable throws, logExecuted is skipped, so a
        // missing log entry points to a failed run.
        return Runnable {
            taskRunnable.run()
            logExecuted()
        }
    }

    fun getName(): String {
        return taskName
    }

    fun logExecuted() {
        SimRadar.keyScan("CBOF", "[$taskName] executed")
    }
}
