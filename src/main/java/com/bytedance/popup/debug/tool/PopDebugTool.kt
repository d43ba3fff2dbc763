/*
 * Debug hooks for popup tasks that do nothing here: every callback is empty, isTaskBlocked always
 * returns false and isTaskAllowed always returns true, so callers proceed as if no debug rule
 * applied.
 */
package com.bytedance.popup.debug.tool

import android.app.Application
import org.json.JSONObject

// 此版本不提供debug功能
object PopDebugTool {
    fun init(application: Application) {
        // 空实现
    }

    fun registerTask(popTaskClass: Class<*>) {
        // 空实现
    }

    fun applyConfig(config: JSONObject?) {
        // 空实现
    }

    fun isTaskBlocked(popTaskClass: Class<*>): Boolean {
        return false
    }

    fun onTaskShown(popTaskClass: Class<*>) {
        // 空实现
    }

    fun isTaskAllowed(popTaskClass: Class<*>): Boolean {
        return true
    }

    fun onTaskDismissed(popTaskClass: Class<*>) {
        // 空实现
    }

    fun onTaskCleared(popTaskClass: Class<*>) {
        // 空实现
    }
}
