/*
 * Decides what happens to uncaught exceptions. Failures to start an activity are swallowed at
 * once. Dead-system RuntimeExceptions are handled according to the FixDeadSysEntity read from
 * BusinessSettings. When deadOpen is set and one of its options occurs in the exception message,
 * killAllProcesses ends the app's other processes and then its own. Every other exception gets
 * false back, as does a settings read that throws.
 */
package com.bytedance.flow.butterfly.crash

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.flow.butterfly.settings.BusinessSettings
import com.bytedance.flow.butterfly.settings.FixDeadSysEntity
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.platform.godzilla.plugin.CrashPlugin
import java.util.LinkedList

class DeadSystemPlugin : CrashPlugin() {

    override fun getName(): String {
        return "HippoDeadSystemPlugin"
    }

    override fun isEnabled(): Boolean {
        return true
    }

    private fun isDeadSystemError(thread: Thread?, e: Throwable?): Boolean {
        // Only a RuntimeException qualifies, and only when its message text names
        // android.os.DeadSystemException; the cause chain is not examined.
        return e is RuntimeException && e.message?.contains("android.os.DeadSystemException") ?: false
    }

    private fun isActivityLaunchError( e: Throwable?): Boolean {
        return e?.message?.contains("Activity could not be started for Intent") ?: false
    }

    override fun consumeUncaughtException(thread: Thread?, e: Throwable?): Boolean {
        ButterflyLogger.error(TAG, "consumeUncaughtException msg:" + e?.message)
        var isDeadSystemError = isDeadSystemError(thread, e)
        val isActivityLaunchError = isActivityLaunchError(e)
        // This runs before the dead-system test, so an activity-launch failure is consumed even
        // when deadOpen is off.
        if (isActivityLaunchError) {
            return true
        }
        ButterflyLogger.error(TAG, "consumeUncaughtException:$isDeadSystemError")
        if (!isDeadSystemError) return false
        var fixDesignat : FixDeadSysEntity?= null
        try {
            // Any failure while reading settings leaves fixDesignat null, which makes deadOpen
            // false and returns false below.
            fixDesignat = SettingsManager.getSettings(BusinessSettings::class.java)?.getSettingsData()?.fixSystem
        } catch (ignore: Throwable) {}
        val deadOpen = fixDesignat?.deadOpen ?: false
        val optionsList = fixDesignat?.options
        ButterflyLogger.error(TAG, "consumeUncaughtException:$deadOpen")
        if (!deadOpen) return false
        // forEach is inline, so each return inside exits consumeUncaughtException itself. Options
        // are tried in list order, and the first one found in the message ignoring case (option
        // "abc" matches "...ABC...") decides the result: true after the kill, or false if killing
        // throws.
        optionsList?.forEach { option ->
            val hasOption:Boolean = e?.message?.contains(option, ignoreCase = true) ?: false
            if (hasOption) {
                try {
                    ButterflyLogger.error(TAG, "reboot:$option")
                    killAllProcesses()
                } catch (hide: Throwable) {
                    ButterflyLogger.error(TAG, "reboot fail:$hide")
                    return false
                }
                return true
            }
        }
        // Reached when deadOpen is on but no option matched or the list is null; the method still
        // returns true without killing anything.
        ButterflyLogger.error(TAG, "Hint HippoDeadSystemPlugin case ,fix it.")
        return true
    }

    // Kills every other running process of the app, then this one.
    private fun killAllProcesses() {
        // A null context, or a service that is not an ActivityManager, makes this return without
        // killing any process, including this one.
        val mActivityManager: ActivityManager? = ProcessContext.getAppContext()?.getSystemService(
            Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        // The same early return happens when the running-process list is null.
        val runningAppList: MutableList<ActivityManager.RunningAppProcessInfo> = mActivityManager?.runningAppProcesses ?: return

        val pidList = LinkedList<Int?>()

        for (process in runningAppList) {

            val pid = process.pid
            val myPid = Process.myPid()

            if (process.pid != myPid) {

                pidList.add(process.pid)
            }
        }

        for (pid in pidList) {
            if (pid != null) {
                Process.killProcess(pid)
            }
        }

        // This process is killed last so that the loop over the others can finish first.
        Process.killProcess(Process.myPid())
    }

    companion object {
        private const val TAG = "HippoDeadSystemPlugin"
    }
}
