/*
 * Exposes one SettingsParseManager whose two callbacks run follow-up work when settings tasks of
 * each priority finish: the high-priority one calls HighPriorityTasks.onDone, the low-priority one
 * flushes DataReporter's event queue, and each then logs a line.
 */
package com.bytedance.android.monitorV2.hybridSetting

import com.bytedance.android.monitorV2.DataReporter
import com.bytedance.android.monitorV2.task.HighPriorityTasks
import com.bytedance.android.monitorV2.logger.ApmLogger

/**
 * HybridSettings管理类
 */
object HybridSettings2 {

    val parseManager = SettingsParseManager()

    class SettingsParseManager {

        fun onHighPriorityTasksDone() {
            HighPriorityTasks.onDone()
            ApmLogger.log("SettingsParseManager", "highPriorityTaskDone")
        }

        fun onLowPriorityTasksDone() {
            DataReporter.eventQueue.flush()
            ApmLogger.log("SettingsParseManager", "lowPriorityTaskDone")
        }
    }
}
