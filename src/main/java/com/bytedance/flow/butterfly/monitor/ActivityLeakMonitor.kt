/*
 * Builds the leak-monitor config, which reports an "activity_leak" event naming each leaked
 * activity it is handed. It also installs a logger that formats memory-log messages into the app
 * log. Neither step can crash the caller: a null activity is ignored and a bad format string is
 * logged as an error.
 */
package com.bytedance.flow.butterfly.monitor

import android.app.Activity
import com.bytedance.apm.ApmReporter
import com.bytedance.apm.config.LeakMonitorConfig
import com.bytedance.memory.log.MemoryLogManager
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

internal object ActivityLeakMonitor {

    private fun reportActivityLeak(activity: Activity?) {
        // The leak callback may pass null, and nothing is reported in that case.
        if (null == activity) {
            return
        }
        // localClassName is the activity's class name relative to the app package, which is the
        // only detail sent.
        val extra = hashMapOf("activity" to activity.localClassName)

        ApmReporter.reportEvent("activity_leak", JSONObject(extra), null, null)
    }

    fun buildMonitorConfig(): LeakMonitorConfig = LeakMonitorConfig.builder()
        .enableDebug(false)
        .enableLeakCheck(true)
        .checkDelay(60000L)
        .enableReport(true)
        .leakCallback { activity ->
            reportActivityLeak(activity)
        }
        .build()

    fun registerMemoryLogger() {
        MemoryLogManager.setLogger(MemoryLogger())
    }

    internal class MemoryLogger: MemoryLogManager.Logger {

        override fun logInfo(message: String, vararg args: Any?) {
            try {
                // String.format throws when the message and args don't match; the exception is
                // logged rather than thrown.
                ALog.i("MemoryLog", String.format(message, *args))
            }catch (e: Exception) {
                ALog.e("MemoryLog", e)
            }
        }

        override fun logError(throwable: Throwable, message: String, vararg args: Any?) {
            try {
                // The throwable's full stack trace is added to the formatted message, so one log
                // line carries both.
                ALog.e("MemoryLog", String.format(message, *args)
                        + ", throwable: " + android.util.Log.getStackTraceString(throwable))
            } catch (e: Exception) {
                ALog.e("MemoryLog", e)
            }
        }
    }
}
